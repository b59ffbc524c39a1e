/*
 * Callback with one no-argument onSearch event besides attach and detach.
 */
package com.bratevel.common.reader.fragment.callback;

public interface SearchCallback extends BaseCallback {
	public void onSearch();
}
