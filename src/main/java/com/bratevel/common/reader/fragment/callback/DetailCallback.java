/*
 * Callback for a detail view: open and close events, plus title-keyed selections with a value, an
 * extra string or a flag.
 */
package com.bratevel.common.reader.fragment.callback;

public interface DetailCallback extends BaseCallback {
	public void onOpenDetail();
	public void onSelect(String title, String value);
	public void onSelectWith(String title, String value, String extra);
	public void onSelectFlag(String title, boolean flag);
	public void onClose();
}
