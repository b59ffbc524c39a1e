package com.bratevel.common.guide.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * This is an Animator which runs a shimmering, animated mask over a View.
 */
public final class ShimmerAnimator {
	
	/* *
	 * The animation which is applied
	 */
	ObjectAnimator animator;

	/* *
	 * The repeat count of the animation. -1 is infinite repeat.
	 */
	int repeatCount = ObjectAnimator.INFINITE;

	/* *
	 * The duration of the animation
	 */
	long duration = 2000L;

	/* *
	 * The delay before the animation starts
	 */
	long startDelay = 0L;

	/* *
	 * <code>0</code> -> animate left to right <code>1</code> -> animate right
	 * to left
	 */
	int reverse = 0;

	/**
	 * Optional extra listener, added after the internal end listener.
	 */
	Animator.AnimatorListener listener;


	/* *
	 * Cancel the animation
	 */
	public void cancel() {
		// animator is null before the first start and again after the animation ends.
		if (animator != null) {
			animator.cancel();
		}
	}
	
	/* *
	 * Start the animation.
	 * 
	 * @param view the view on which the animation will be displayed
	 */
	public void start(final View view) {
		// A call while the animation runs is ignored.
		if (!isRunning()) {
			final Runnable starter = new ShimmerStarter(this, view);
			// Until the painter has started, the view has no size, so the start waits for the
			// first onSizeChanged; only one callback is kept, and a later call replaces it.
			if (!((Shimmerable) view).isShimmering()) {
	            ((Shimmerable) view).setStartCallback(new RunnableCallback(this, starter));
	        } else {
	        	starter.run();
	        }
		}
	}
	
	/* *
	 * Return whether the animation is currently running.
	 */
	public boolean isRunning() {
		return animator != null && animator.isRunning();
	}
}
