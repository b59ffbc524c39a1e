/*
 * Click listener that closes the pay dialog and opens the buy screen for the stored magazine id.
 * Unlike the delete listener, it does not mark the fragment for refresh.
 */
package com.bratevel.common.reader.fragment;

import android.view.View;

import com.bratevel.common.util.ActivityNavigator;

final class MagzineDetailShareClickListener implements View.OnClickListener {
	final MagzineDetailFragment1 fragment;
	final String magazineId;

	MagzineDetailShareClickListener(MagzineDetailFragment1 paramMagazineIssuenFragment, String magazineId)
	{
		this.fragment = paramMagazineIssuenFragment;
		this.magazineId=magazineId;
	}

	@Override
	public final void onClick(View paramView)
	{
		// Closes payDialog before opening the buy screen, passing 0 where the delete listener
		// passes 1.
		this.fragment.payDialog.cancel();
		ActivityNavigator.openBuy(fragment.context, magazineId, 0, null);
	}
}
