package com.bratevel.common.reader.fragment;

import com.bratevel.common.popup.RecommendPopup;
import com.bratevel.mobileforzhydnew.reader.R;

/**
 * Shows the recommend popup at the fragment's company button with the tip_rq_recommend text when run.
 */
final class MagazineRecommendTipRunnable implements Runnable{
	final RecommendPopup dialog;
	final MagazineFragment1 fragment;

	MagazineRecommendTipRunnable(MagazineFragment1 paramMagazineListFragment, RecommendPopup paramMyDialog)
	{
		this.fragment = paramMagazineListFragment;
		this.dialog = paramMyDialog;
	}

	@Override
	public final void run()
	{
		dialog.show(this.fragment.toCompanyButton, this.fragment.act.getResources().getString(R.string.tip_rq_recommend));
	}
}
