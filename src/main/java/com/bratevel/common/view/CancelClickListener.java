/*
 * Cancels VipProductView's current pay dialog when its cancel option is tapped.
 */
package com.bratevel.common.view;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
	final VipProductView owner;

	CancelClickListener(VipProductView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View arg0) {
		owner.payDialog.cancel();
	}
}
