/*
 * Remembers the view's window attach count so isWindowStable can later confirm the view has focus
 * in that same attachment; call recordAttachCount first.
 */
package com.bratevel.media.view;

class WindowFocusTracker {

	public final void recordAttachCount() {
		attachCount = this.view.getWindowAttachCount();
	}

	public final boolean isWindowStable() {
		return view.hasWindowFocus()
				&& view.getWindowAttachCount() == attachCount;
	}

	final TwoWayView view;
	private int attachCount;

	private WindowFocusTracker(TwoWayView twowayview) {
		view = twowayview;
	}

	WindowFocusTracker(TwoWayView twowayview, byte byte0) {
		this(twowayview);
	}
}
