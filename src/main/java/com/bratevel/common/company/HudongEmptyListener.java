package com.bratevel.common.company;

import com.bratevel.common.view.TabReselectListener;

/**
 * Reselecting the tab does nothing on this page.
 */
final class HudongEmptyListener implements TabReselectListener {

	final HudongDetailFragment fragment;

	HudongEmptyListener(HudongDetailFragment hudongdetailfragment) {
		fragment = hudongdetailfragment;
	}

	@Override
	public final void onReselect() {
	}
}
