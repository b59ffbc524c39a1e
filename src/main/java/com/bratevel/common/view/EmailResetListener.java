/*
 * Callback EmailBindView fires when its reset text is tapped.
 */
package com.bratevel.common.view;

public interface EmailResetListener {
	void onResetClicked();
}
