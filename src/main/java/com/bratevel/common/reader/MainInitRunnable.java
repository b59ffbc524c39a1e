/*
 * Runnable that uploads the event log at AppUtils.getEventLogPath through AnalyticsManager,
 * together with device parameters built from the application context.
 */
package com.bratevel.common.reader;

import com.bratevel.analytics.core.AnalyticsManager;
import com.bratevel.common.file.RequestBuilder;
import com.bratevel.common.util.AppUtils;

final class MainInitRunnable implements Runnable {
	final MainNewFragmentActivity activity;
	MainInitRunnable(MainNewFragmentActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void run() {
		MainNewFragmentActivity.noOp();
		AnalyticsManager.getInstance().upload(AppUtils.getEventLogPath(),
				new RequestBuilder(activity.getApplicationContext()).buildDeviceParams(activity.getApplicationContext()));
	}
}
