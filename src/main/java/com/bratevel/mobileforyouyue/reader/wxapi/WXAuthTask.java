/*
 * Performs a blocking GET of one URL with HttpHelper and passes the result to the listener on the
 * same thread. A null or empty body counts as failure.
 */
package com.bratevel.mobileforyouyue.reader.wxapi;

import android.text.TextUtils;

import com.bratevel.net.HttpHelper;

final class WXAuthTask implements Runnable {

	final String url;
	final WXEntryActivity activity;
	final WXAuthListener callback;

	WXAuthTask(WXEntryActivity authActivity, String url, WXAuthListener listener) {
		this.activity = authActivity;
		this.url = url;
		this.callback = listener;
	}

	@Override
	public final void run() {
		final HttpHelper client = new HttpHelper();
		String response = client.get(url);
		// Any nonempty text, including an error reply, goes to onSuccess.
		if (!TextUtils.isEmpty(response)) {
			callback.onSuccess(response);
		} else {
			callback.onFailure();
		}
	}
}
