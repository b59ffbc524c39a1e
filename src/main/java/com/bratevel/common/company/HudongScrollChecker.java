/*
 * Lets the detail page scroll only when the child list on the pager's current page, 0 or 1, is at
 * its top; any other page answers false.
 */
package com.bratevel.common.company;

import com.bratevel.common.company.view.ScrollCheck;

final class HudongScrollChecker implements ScrollCheck {

	final HudongDetailFragment fragment;

	HudongScrollChecker(HudongDetailFragment hudongdetailfragment) {
		fragment = hudongdetailfragment;
	}

	@Override
	public final boolean canScroll() {
		int i = fragment.pager.getCurrentItem();
		if (i == 0)
			return fragment.zanFragment.isAtTop();
		if (i == 1)
			return fragment.commentFragment.isAtTop();
		else
			return false;
	}
}
