/*
 * Callback handing back a single entered string through onInput.
 */
package com.bratevel.common.reader.fragment.callback;

public interface InputCallback extends BaseCallback {
	public void onInput(String value);
}
