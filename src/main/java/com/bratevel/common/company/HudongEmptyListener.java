package com.bratevel.common.company;

import android.support.v4.view.ViewPager;

import com.bratevel.common.view.TabReselectListener;

/**
 * Reselecting the tab or changing the page does nothing on this page.
 */
final class HudongEmptyListener extends ViewPager.SimpleOnPageChangeListener implements TabReselectListener {

	final HudongDetailFragment fragment;

	HudongEmptyListener(HudongDetailFragment hudongdetailfragment) {
		fragment = hudongdetailfragment;
	}

	@Override
	public final void onReselect() {
	}
}
