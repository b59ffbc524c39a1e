/*
 * Fragment callback for CompanyContactActivity: attaching closes the activity, and detaching
 * reapplies the night or day colours from the stored read-mode preference.
 */
package com.bratevel.common.reader;

import com.bratevel.common.reader.fragment.callback.BaseCallback;
import com.bratevel.common.util.AppPrefs;

final class CompanyContactFragmentListener implements BaseCallback {
	final CompanyContactActivity activity;
	CompanyContactFragmentListener(CompanyContactActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onAttach() {
		activity.finish();
	}
	@Override
	public final void onDetach() {
		// The preference is read at detach time, so the current mode is applied.
		activity.applyNightMode(AppPrefs.isReadModel(activity));
	}
}
