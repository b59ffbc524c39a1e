/*
 * Refreshes the user tip on the company main activity, then asks AnalyticsManager to upload the
 * event log at AppUtils.getEventLogPath with device parameters built from the application context.
 */
package com.bratevel.common.reader;

import com.bratevel.analytics.core.AnalyticsManager;
import com.bratevel.common.file.RequestBuilder;
import com.bratevel.common.util.AppUtils;

final class CompanyInitRunnable implements Runnable {
	CompanyInitRunnable(MainNewFragmentActivity_company activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {

		activity.updateUserTip();
		AnalyticsManager.getInstance().upload(AppUtils.getEventLogPath(), new RequestBuilder(
				activity.getApplicationContext()).buildDeviceParams(activity.getApplicationContext()));
	}

	final MainNewFragmentActivity_company activity;
}
