/*
 * Callback handing back a submitted string through onTextSubmitted.
 */
package com.bratevel.common.reader.fragment.callback;

public interface TextCallback extends BaseCallback {
	public void onTextSubmitted(String value);
}
