package com.bratevel.common.view;

/**
 * Told when the previous or next arrow of a BannerHeaderView is tapped.
 */
public interface OnPageActionListener {
	void onPreviousClick();

	void onNextClick();
}
