/*
 * Callback with one onReload event besides attach and detach.
 */
package com.bratevel.common.reader.fragment.callback;

public interface ReloadCallback extends BaseCallback{
	public void onReload();
}
