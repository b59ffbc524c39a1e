/*
 * Callback contract for a fetch: success with the response body, or failure.
 */
package com.bratevel.mobileforzhydnew.reader.wxapi;

public abstract interface WXAuthListener {

	public abstract void onSuccess(String result);

	public abstract void onFailure();
}
