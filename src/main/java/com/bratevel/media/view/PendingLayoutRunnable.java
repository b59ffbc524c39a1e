/*
 * Lays out a TwoWayView and reports completion, or reposts itself while its data is changing.
 */
package com.bratevel.media.view;

/**
 * 数据变化中时延后重试，否则立即重新布局
 */
final class PendingLayoutRunnable implements Runnable {
	PendingLayoutRunnable(TwoWayView twowayview, byte byte0) {
		this(twowayview);
	}

	private PendingLayoutRunnable(TwoWayView twowayview) {
		view = twowayview;
	}

	@Override
	public final void run() {
		if (view.dataChanged) {
			// With no adapter it neither reposts nor lays out, so the retry loop ends.
			if (view.adapter != null)
				view.post(this);
		} else {
			view.layoutChildren();
			view.onLayoutFinished();
		}
	}

	final TwoWayView view;
}
