/*
 * Runnable posted to the activity handler; it passes a reported page size to the preview adapter.
 */
package com.bratevel.common.reader.pdf;

import android.graphics.Point;

final class PointUpdateTask implements Runnable {
	final PageEventListener listener;
	final Point point;

	PointUpdateTask(PageEventListener l, Point p) {
		listener = l;
		point = p;
	}

	@Override
	public final void run() {
		listener.activity.pageAdapter.setPageSize(point);
	}
}
