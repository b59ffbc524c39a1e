/*
 * Relays the hosted fragment's callbacks to SecondNewFragmentActivity: onAttach closes the
 * activity, and onDetach reapplies the stored reading night mode.
 */
package com.bratevel.common.reader;

import com.bratevel.common.reader.fragment.callback.BaseCallback;
import com.bratevel.common.util.AppPrefs;

final class SecondFragmentCallback implements BaseCallback {
	final SecondNewFragmentActivity activity;
	SecondFragmentCallback(SecondNewFragmentActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onAttach() {
		activity.finish();
	}
	@Override
	public final void onDetach() {
		activity.applyNightMode(AppPrefs.isReadModel(activity));
	}
}
