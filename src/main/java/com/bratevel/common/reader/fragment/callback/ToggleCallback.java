/*
 * Callback reporting an on or off state through onToggled.
 */
package com.bratevel.common.reader.fragment.callback;

public interface ToggleCallback extends BaseCallback{
	public void onToggled(boolean on);
}
