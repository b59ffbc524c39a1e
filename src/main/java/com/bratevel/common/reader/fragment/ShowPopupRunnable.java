package com.bratevel.common.reader.fragment;

import com.bratevel.common.popup.RecommendPopup;
import com.bratevel.mobileforzhydnew.reader.R;

/**
 * Shows the recommend guide under the recommend button once the page is laid out.
 */
final class ShowPopupRunnable implements Runnable {
	final MagzineDetailFragment fragment;
	final RecommendPopup popup;

	ShowPopupRunnable(MagzineDetailFragment fragment, RecommendPopup popup) {
		this.fragment = fragment;
		this.popup = popup;
	}

	@Override
	public final void run() {
		popup.show(fragment.recommendImage, fragment.act.getResources().getString(R.string.tip_boss_recommend));
	}
}
