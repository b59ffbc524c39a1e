/*
 * Reports the company main activity as ready only while its current tab is the magazine tab, by
 * comparing currentTabId with that view id.
 */
package com.bratevel.common.reader;

import com.bratevel.common.reader.main.fragment.Checkable;
import com.bratevel.mobileforzhydnew.reader.R;

final class CompanyCheckable implements Checkable {
	CompanyCheckable(MainNewFragmentActivity_company activity) {
		this.activity = activity;
	}

	@Override
	public final boolean isReady() {
		return activity.currentTabId == R.id.main_bottombar_layout_magzine;
	}

	final MainNewFragmentActivity_company activity;
}
