/*
 * Handles a click on one tab. Tapping the current tab tells the tab adapter it was reselected. Any
 * other tab moves the pager there without animation.
 */
package com.bratevel.common.view;

import android.view.View;

final class TabClickListener implements View.OnClickListener {
	final PagerSlidingTabStrip strip;
	final int position;

	TabClickListener(PagerSlidingTabStrip strip, int index) {
		this.strip = strip;
		this.position = index;
	}

	@Override
	public final void onClick(View v) {
		if (position == strip.viewPager.getCurrentItem()) {
			if (strip.tabAdapter != null) {
				strip.tabAdapter.onReselect();
			}
		} else {
			strip.viewPager.setCurrentItem(position, false);
		}
	}
}
