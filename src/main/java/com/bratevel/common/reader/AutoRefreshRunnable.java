package com.bratevel.common.reader;

/**
 * First load of the special section: shows the refreshing header and loads the list.
 */
final class AutoRefreshRunnable implements Runnable {
	final SpecialActivityInformationActivity activity;

	AutoRefreshRunnable(SpecialActivityInformationActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		if (activity.listView != null) {
			activity.listView.startRefresh();
			SpecialActivityInformationActivity.loadInitialData(activity, activity.id);
		}
	}
}
