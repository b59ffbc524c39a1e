/*
 * Turns the shimmer off when the gradient animation ends, so the painter removes its shader, and
 * posts a redraw that shows the plain text.
 */
package com.bratevel.common.guide.view;

import android.animation.Animator;
import android.os.Build;

/**
 * This listener is notified when the animation stops.
 *
 */
final class ShimmerEndListener implements Animator.AnimatorListener {
	
	final ShimmerStarter starter;

	ShimmerEndListener(final ShimmerStarter theStarter) {
		starter = theStarter;
	}
	
	@Override
	public void onAnimationCancel(Animator animation) {
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		((Shimmerable) starter.view).setShimmering(false);
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			starter.view.postInvalidate();
		} else {
			starter.view.postInvalidateOnAnimation();
		}
		// Clearing the handle makes isRunning false, so a later start builds a new animator.
		starter.owner.animator = null;
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}

	@Override
	public void onAnimationStart(Animator animation) {
	}

}
