/*
 * Receives location info for the guide; it is saved to preferences and shown only while the
 * information fragment exists, and is otherwise dropped.
 */
package com.bratevel.common.reader;

import com.bratevel.common.bean.ShareInfo;
import com.bratevel.common.account.LocationCallback;
import com.bratevel.common.util.AppPrefs;

final class GuideDataListener implements LocationCallback {
	final GuideActivity activity;
	GuideDataListener(GuideActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onLocation(ShareInfo info) {
		if (activity.infoFragment != null) {
			AppPrefs.saveGeoInfo(activity, info);
			activity.infoFragment.setInfo(info);
		}
	}
}
