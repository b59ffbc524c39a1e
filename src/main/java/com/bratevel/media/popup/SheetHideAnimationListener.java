/*
 * Animation listener for the bottom sheet's hide animation: it calls the sheet's reset when the
 * animation ends and ignores start and repeat events.
 */
package com.bratevel.media.popup;

import android.view.animation.Animation;

/**
 * Closes the sheet's window once the hide animation has run.
 */
final class SheetHideAnimationListener implements Animation.AnimationListener {
	final BottomSheet sheet;

	SheetHideAnimationListener(BottomSheet sheet) {
		this.sheet = sheet;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		// Runs only once the animation has ended, so reset does not cut the hide animation short.
		sheet.reset();
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {}

	@Override
	public final void onAnimationStart(Animation animation) {}
}
