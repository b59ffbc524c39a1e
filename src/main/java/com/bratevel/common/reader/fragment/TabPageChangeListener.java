/*
 * Only onPageSelected has an effect: it stores the selected index in ActDetailFragment.currPage,
 * while the scroll offset and scroll-state callbacks are empty.
 */
package com.bratevel.common.reader.fragment;

import android.support.v4.view.ViewPager;

/**
 * Keeps the detail screen's current page in step with the pager.
 */
final class TabPageChangeListener implements ViewPager.OnPageChangeListener {
	final ActDetailFragment fragment;

	TabPageChangeListener(ActDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public final void onPageSelected(int position) {
		// position is the pager's zero-based page index.
		fragment.currPage = position;
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}
}
