package com.bratevel.common.reader.fragment;

import com.bratevel.common.popup.RecommendPopup;
import com.bratevel.mobileforzhydnew.reader.R;

/**
 * Shows the first-run tip under the company button once the page is laid out.
 */
final class LoadingPopupRunnable implements Runnable {
	final MagazineFragment fragment;
	final RecommendPopup popup;

	LoadingPopupRunnable(MagazineFragment fragment, RecommendPopup popup) {
		this.fragment = fragment;
		this.popup = popup;
	}

	@Override
	public final void run() {
		popup.show(fragment.toCompanyButton, fragment.act.getResources().getString(R.string.tip_rq_recommend));
	}
}
