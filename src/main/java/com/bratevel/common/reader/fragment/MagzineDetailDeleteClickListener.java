/*
 * Click listener that closes the fragment's payDialog, marks the fragment as needing a refresh,
 * and opens the buy screen for the stored magazine id in mode 1.
 */
package com.bratevel.common.reader.fragment;

import android.view.View;

import com.bratevel.common.util.ActivityNavigator;

final class MagzineDetailDeleteClickListener implements View.OnClickListener {
	final MagzineDetailFragment1 fragment;
	final String magazineId;

	MagzineDetailDeleteClickListener(MagzineDetailFragment1 paramMagazineIssuenFragment, String magazineId)
	{
		this.fragment = paramMagazineIssuenFragment;
		this.magazineId=magazineId;
	}

	@Override
	public final void onClick(View paramView)
	{
		this.fragment.payDialog.cancel();
		// The refresh mark is set before navigation starts.
		this.fragment.markNeedRefresh();
		ActivityNavigator.openBuy(fragment.context, magazineId, 1, null);
	}
}
