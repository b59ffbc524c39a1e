/*
 * Callback VipProductView fires when its history-record text is tapped.
 */
package com.bratevel.common.view;

public interface VipHistoryListener {
	void onHistoryClicked();
}
