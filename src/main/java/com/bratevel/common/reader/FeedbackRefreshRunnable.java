/*
 * Runnable that starts the feedback list's autoRefresh when it runs.
 */
package com.bratevel.common.reader;

final class FeedbackRefreshRunnable implements Runnable {
	final BFeedbackDetialActivity activity;
	FeedbackRefreshRunnable(BFeedbackDetialActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void run() {
		activity.listView.autoRefresh();
	}
}
