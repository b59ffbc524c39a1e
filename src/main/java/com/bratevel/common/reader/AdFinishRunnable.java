/*
 * Runnable whose only action, when run, is to call close() on the held AdActivity.
 */
package com.bratevel.common.reader;

final class AdFinishRunnable implements Runnable {
	final AdActivity activity;
	AdFinishRunnable(AdActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void run() {
		activity.close();
	}
}
