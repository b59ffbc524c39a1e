/*
 * Callback contract whose events are keyed by a title string: value selections, switches, updates
 * and saves, plus reset, a dismissal query and a dismissal notice.
 */
package com.bratevel.common.reader.fragment.callback;

public interface AccountCallback extends BaseCallback {
	public void onSelect(String title, String value);
	public void onSelectWith(String title, String value, String extra);
	public void onSelectFlagged(String title, String value, boolean flag);
	public void onSwitch(String title, boolean on);
	public void onUpdate(String title, String value);
	public boolean canDismiss();
	public void onDismiss();
	public void onSave(String title, String value);
	public void onReset();
}
