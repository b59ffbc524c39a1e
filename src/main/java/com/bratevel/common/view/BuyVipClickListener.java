/*
 * Closes the pay dialog and opens the purchase screen for the id that ProductClickListener passed
 * to showPayDialog, which is held in pendingEmail.
 */
package com.bratevel.common.view;

import android.view.View;

import com.bratevel.common.util.ActivityNavigator;

final class BuyVipClickListener implements View.OnClickListener {
	final VipProductView owner;
	final String pendingEmail;

	BuyVipClickListener(VipProductView owner, String userid) {
		this.owner = owner;
		this.pendingEmail = userid;
	}

	@Override
	public void onClick(View arg0) {
		owner.payDialog.cancel();
		ActivityNavigator.openBuy(owner.context, pendingEmail,1,null);

	}
}
