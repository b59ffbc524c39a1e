/*
 * Callback with a single no-argument onAction event, plus the inherited attach and detach.
 */
package com.bratevel.common.reader.fragment.callback;

public interface ActionCallback extends BaseCallback {
	public void onAction();
}
