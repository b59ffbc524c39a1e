package com.bratevel.common.reader.fragment;

import android.support.v4.view.ViewPager;

/**
 * Page changes of the buy-record tabs; the tab strip follows the pager by itself.
 */
final class TabPageListener extends ViewPager.SimpleOnPageChangeListener {
	final UserBuyRecordFragment fragment;

	TabPageListener(UserBuyRecordFragment fragment) {
		this.fragment = fragment;
	}
}
