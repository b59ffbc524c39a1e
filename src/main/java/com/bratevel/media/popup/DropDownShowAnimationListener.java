/*
 * Makes a DropDownPanel's panel and overlay visible when its slide-in starts, undoing the
 * INVISIBLE state that reset leaves.
 */
package com.bratevel.media.popup;

import android.view.View;
import android.view.animation.Animation;

final class DropDownShowAnimationListener implements Animation.AnimationListener {
	final DropDownPanel sheet;
	final View overlayView;
	final View panelView;

	/**
	 * Arguments come panel first, then overlay, the reverse of the field order.
	 */
	DropDownShowAnimationListener(DropDownPanel sheet, View panelView, View overlayView) {
		this.sheet = sheet;
		this.panelView = panelView;
		this.overlayView = overlayView;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {}

	@Override
	public final void onAnimationStart(Animation animation) {
		// Set at start rather than end so both views appear as the slide begins, and hide finds
		// the panel VISIBLE from then on.
		panelView.setVisibility(View.VISIBLE);
		overlayView.setVisibility(View.VISIBLE);
	}
}
