/*
 * Tells callers that MainNewFragmentActivity is ready only while currentTab equals the magazine
 * tab's view id.
 */
package com.bratevel.common.reader;

import com.bratevel.common.reader.main.fragment.Checkable;
import com.bratevel.mobileforzhydnew.reader.R;

final class MagazineListener implements Checkable {
	MagazineListener(MainNewFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean isReady() {
		return activity.currentTab == R.id.main_bottombar_layout_magzine;
	}

	final MainNewFragmentActivity activity;
}
