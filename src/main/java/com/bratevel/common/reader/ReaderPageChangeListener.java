/*
 * Forwards page selection to NewReaderActivity.loadPage and, while the pager scrolls, feeds
 * setTextScale with values derived from the pixel offset.
 */
package com.bratevel.common.reader;

import android.support.v4.view.ViewPager;

import com.bratevel.common.reader.fragment.ReaderFragment;

final class ReaderPageChangeListener implements ViewPager.OnPageChangeListener {
	ReaderPageChangeListener(NewReaderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageSelected(int i) {

		activity.loadPage(i);
	}

	@Override
	public final void onPageScrolled(int i, float f, int j) {

		// Only a page below pageCount - 1 has a next page; with width 1000 and offset 400, the
		// next fragment gets -300 and the current one 200.
		if (i < activity.pageCount - 1) {
			ReaderFragment fragment = activity.pagerAdapter
					.getFragment(i + 1);
			float f1 = ((float) (-activity.pager.getWidth() + 0 + j)) * 0.5F;
			fragment.setTextScale(f1);
		}
		ReaderFragment fragment = activity.pagerAdapter
				.getFragment(i);
		float f2 = j * 0.5F;
		fragment.setTextScale(f2);
	}

	@Override
	public final void onPageScrollStateChanged(int i) {

	}

	final NewReaderActivity activity;
}
