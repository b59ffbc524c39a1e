/*
 * Passes each pair of read and total counts straight to the company activity's announcement badge
 * through setBadgeCount.
 */
package com.bratevel.common.reader;

import com.bratevel.common.account.StatsCallback;

final class CompanyStatsCallback implements StatsCallback {
	CompanyStatsCallback(MainNewFragmentActivity_company activity) {
		this.activity = activity;
	}

	@Override
	public final void onStats(int read, int total) {

		activity.announceCountView.setBadgeCount(read, total);
	}

	final MainNewFragmentActivity_company activity;
}
