/*
 * Finishes a DropDownPanel's hide: when the animation that ends last is done, reset closes the
 * window and leaves overlay and panel invisible with their animations cleared.
 */
package com.bratevel.media.popup;

import android.view.animation.Animation;

final class DropDownHideAnimationListener implements Animation.AnimationListener {
	final DropDownPanel sheet;

	DropDownHideAnimationListener(DropDownPanel sheet) {
		this.sheet = sheet;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		sheet.reset();
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {}

	@Override
	public final void onAnimationStart(Animation animation) {}
}
