package com.bratevel.common.reader.fragment;

import com.bratevel.common.popup.RecommendPopup;
import com.bratevel.mobileforzhydnew.reader.R;

/**
 * Shows the recommend popup for MagazineFragment1_w at its company button when run.
 */
final class MagazineWTipRunnable implements Runnable{
	final RecommendPopup dialog;
	final MagazineFragment1_w fragment;

	MagazineWTipRunnable(MagazineFragment1_w fragment, RecommendPopup paramMyDialog)
	{
		this.fragment = fragment;
		this.dialog = paramMyDialog;
	}

	@Override
	public final void run()
	{
		dialog.show(this.fragment.toCompanyView, this.fragment.act.getResources().getString(R.string.tip_rq_recommend));
	}
}
