/*
 * Keeps the tab strip in step with its pager and forwards every pager event to the strip's own
 * pageChangeListener when one is set. While paging, it records the position and offset, scrolls
 * the strip and redraws it. When the pager goes idle, it scrolls the current tab into place. On
 * selection, it restores the old tab's normal size and color and styles the new tab.
 */
package com.bratevel.common.view;

import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

final class TabPageChangeListener implements ViewPager.OnPageChangeListener {
	final PagerSlidingTabStrip strip;

	TabPageChangeListener(PagerSlidingTabStrip strip) {
		super();
		this.strip = strip;
	}

	@Override
	public final void onPageScrolled(int pos, float off, int arg2) {
		strip.currentPosition = pos;
		strip.positionOffset = off;

		// The offset fraction times the current tab's width gives the pixel distance. For example,
		// 0.5 over a 200 px tab scrolls 100 px past the tab's start.
		strip.scrollToTab(pos, (int) (off * strip.tabsContainer.getChildAt(pos).getWidth()));

		// Redraws so the strip paints with the position and offset just stored.
		strip.invalidate();

		if (strip.pageChangeListener != null) {
			strip.pageChangeListener.onPageScrolled(pos, off, arg2);
		}
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
		if (state == ViewPager.SCROLL_STATE_IDLE) {
			if (strip.scrolling) {
				View v = strip.tabsContainer.getChildAt(strip.currentPosition);
				final float l = v.getLeft();
				final float r = v.getRight();

				if (l < strip.getScrollX() || r > (strip.getScrollX() + strip.getWidth())) {
					strip.previousScrollX = strip.getScrollX();
				}
			}

			// Once idle, the strip snaps to the pager's current tab with no offset, and the
			// resulting scroll is kept as previousScrollX.
			strip.scrollToTab(strip.viewPager.getCurrentItem(), 0);

			strip.previousScrollX = strip.getScrollX();
		}

		if (strip.pageChangeListener != null) {
			strip.pageChangeListener.onPageScrollStateChanged(state);
		}
	}

	@Override
	public final void onPageSelected(int position) {
		if (strip.pageChangeListener != null) {
			strip.pageChangeListener.onPageSelected(position);
		}

		// Skipped until a tab has been selected; otherwise the previous tab gets the normal size
		// and color back.
		if (strip.selectedTab != null) {
			strip.selectedTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, strip.tabTextSize);
			strip.selectedTab.setTextColor(strip.tabTextColor);
		}

		// Assumes every child of the tabs container is a TextView; any other child fails this
		// cast.
		strip.selectedTab = (TextView) strip.tabsContainer.getChildAt(position);

		strip.setSelectedTabStyle(strip.selectedTab);
	}
}
