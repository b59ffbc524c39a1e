/*
 * Callbacks for InfoPopupWindow's copy and delete actions; onDelete receives the values given to
 * setMessage.
 */
package com.bratevel.common.popup;

public interface InfoPopupListener {
	public void onCopy();

	public void onDelete(String msg, int type);
}
