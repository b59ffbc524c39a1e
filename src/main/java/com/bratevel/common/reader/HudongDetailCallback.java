/*
 * Callback for the detail screen: onAttach finishes the activity, onDetach reapplies the night
 * background from the stored read mode, and onCollapse opens the name card screen with null.
 */
package com.bratevel.common.reader;

import com.bratevel.common.reader.fragment.callback.CollapseCallback;
import com.bratevel.common.util.ActivityNavigator;
import com.bratevel.common.util.AppPrefs;

final class HudongDetailCallback implements CollapseCallback {
	final HudongDetailActivity activity;
	HudongDetailCallback(HudongDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onAttach() {
		activity.finish();
	}
	@Override
	public final void onDetach() {
		activity.setNightBackground(AppPrefs.isReadModel(activity));
	}
	@Override
	public final void onCollapse() {
		ActivityNavigator.openLookNameCard(activity, null);
	}
}
