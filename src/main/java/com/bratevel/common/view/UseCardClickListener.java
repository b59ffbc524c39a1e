/*
 * Closes the pay dialog, then calls the card listener, which setCardListener must have set
 * beforehand.
 */
package com.bratevel.common.view;

import android.view.View;

final class UseCardClickListener implements View.OnClickListener {
	final VipProductView owner;

	UseCardClickListener(VipProductView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.payDialog.cancel();
		owner.cardListener.onUseCard();
	}
}
