/*
 * Search callback for the name card screen. onSearch returns RESULT_OK and closes, onAttach closes
 * without a result, and onDetach reapplies the night background.
 */
package com.bratevel.common.reader;

import android.app.Activity;

import com.bratevel.common.reader.fragment.callback.SearchCallback;
import com.bratevel.common.util.AppPrefs;

final class LookNameCardCallback implements SearchCallback {
	final LookNameCardActivity activity;
	LookNameCardCallback(LookNameCardActivity activity) {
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
	public final void onSearch() {
		// Set before finish so that the result reaches the calling screen.
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
