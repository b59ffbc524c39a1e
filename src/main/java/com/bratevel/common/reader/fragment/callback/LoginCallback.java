/*
 * Callback with one onLogin event besides attach and detach.
 */
package com.bratevel.common.reader.fragment.callback;

public interface LoginCallback extends BaseCallback {
	public void onLogin();
}
