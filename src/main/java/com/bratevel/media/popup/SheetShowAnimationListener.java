/*
 * Makes a BottomSheet's panel and overlay visible when the slide-in starts, reversing the
 * INVISIBLE state left by reset.
 */
package com.bratevel.media.popup;

import android.view.View;
import android.view.animation.Animation;

final class SheetShowAnimationListener implements Animation.AnimationListener {
	final BottomSheet sheet;
	final View overlayView;
	final View panelView;

	SheetShowAnimationListener(BottomSheet sheet, View sheetView, View overlayView) {
		this.sheet = sheet;
		this.panelView = sheetView;
		this.overlayView = overlayView;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {}

	@Override
	public final void onAnimationRepeat(Animation animation) {}

	@Override
	public final void onAnimationStart(Animation animation) {
		// Set at start rather than end so the views show during the slide, and hide finds the
		// panel VISIBLE from then on.
		panelView.setVisibility(View.VISIBLE);
		overlayView.setVisibility(View.VISIBLE);
	}
}
