package com.bratevel.common.reader.fragment;

import android.view.View;

import com.bratevel.common.util.ActivityNavigator;

/**
 * Pay dialog: buys a membership (action 1). The page reloads with the new rights on return.
 */
final class BuyVipListener implements View.OnClickListener {
	final MagzineDetailFragment fragment;
	final String magId;

	BuyVipListener(MagzineDetailFragment fragment, String magId) {
		this.fragment = fragment;
		this.magId = magId;
	}

	@Override
	public final void onClick(View v) {
		fragment.payDialog.cancel();
		MagzineDetailFragment.markLoginRefresh(fragment);
		ActivityNavigator.openBuy(fragment.act, magId, 1, null);
	}
}
