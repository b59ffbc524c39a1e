/*
 * Callback carrying one onCancel event besides the inherited attach and detach.
 */
package com.bratevel.common.reader.fragment.callback;

public interface CancelCallback extends BaseCallback {
	public void onCancel();
}
