/*
 * Ties the culture main fragment to a FoshanFragmentActivity: back closes the activity, and night
 * switching applies the stored read-mode preference to it.
 */
package com.bratevel.common.foshan;

import com.bratevel.common.util.AppPrefs;

public final class FoshanMainFragmentHost extends FoshanCultureMainFragment {
	final FoshanFragmentActivity activity;

	FoshanMainFragmentHost(FoshanFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void clickBack() {
		activity.finish();
	}

	@Override
	public final void changeNight() {
		activity.applyNightMode(AppPrefs.isReadModel(activity));
	}
}
