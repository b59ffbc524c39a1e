/*
 * Sends a tap on the history-record text to the listener given to setPayListener.
 */
package com.bratevel.common.view;

import android.view.View;

final class VipHistoryClickListener implements View.OnClickListener {
	final VipProductView owner;

	VipHistoryClickListener(VipProductView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.payListener.onHistoryClicked();
	}
}
