/*
 * Callback reporting a checked state as a title and boolean pair.
 */
package com.bratevel.common.reader.fragment.callback;

public interface CheckCallback extends BaseCallback {
	public void onItemChecked(String title, boolean value);
}
