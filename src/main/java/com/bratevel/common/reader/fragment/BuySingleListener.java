package com.bratevel.common.reader.fragment;

import android.view.View;

import com.bratevel.common.util.ActivityNavigator;

/**
 * Pay dialog: buys this single issue (action 0).
 */
final class BuySingleListener implements View.OnClickListener {
	final MagzineDetailFragment fragment;
	final String magId;

	BuySingleListener(MagzineDetailFragment fragment, String magId) {
		this.fragment = fragment;
		this.magId = magId;
	}

	@Override
	public final void onClick(View v) {
		fragment.payDialog.cancel();
		ActivityNavigator.openBuy(fragment.act, magId, 0, null);
	}
}
