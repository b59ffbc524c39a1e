/*
 * Builds and starts the animator that sweeps the view's gradientX property across its width. It
 * stores the animator on the owning ShimmerAnimator for isRunning and cancel, and marks the view
 * as shimmering.
 */
package com.bratevel.common.guide.view;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * This Runnable does the actual starting of the animation
 *
 */
final class ShimmerStarter implements Runnable {

	final View view;
	
	final ShimmerAnimator owner;
	
	ShimmerStarter(final ShimmerAnimator theAnimator, final View theView) {
		owner = theAnimator;
		view = theView;
	}
	
	@Override
	public void run() {
		((Shimmerable) view).setShimmering(true);

		float start = 0;
		float end = view.getWidth();

		// A reverse of 1 swaps the ends: a 300 px view animates 300 to 0 instead of 0 to 300.
		if (owner.reverse == 1) {
			start = view.getWidth();
			end = 0;
		}
		owner.animator = ObjectAnimator.ofFloat(view, "gradientX", start, end);
		owner.animator.setRepeatCount(owner.repeatCount);
		owner.animator.setDuration(owner.duration);
		owner.animator.setStartDelay(owner.startDelay);
		owner.animator.addListener(new ShimmerEndListener(this));
		if (owner.listener != null) {
			owner.animator.addListener(owner.listener);
		}
		owner.animator.start();
	}
	
}
