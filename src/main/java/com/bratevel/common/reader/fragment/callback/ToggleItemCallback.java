/*
 * Callback reporting a title with its new checked state.
 */
package com.bratevel.common.reader.fragment.callback;

public interface ToggleItemCallback extends BaseCallback{
	public void onChecked(String title, boolean checked);
}
