package com.bratevel.common.guide.view;

/**
 * Run the animations once the shimmer painter has started.
 *
 */
final class RunnableCallback implements ShimmerStartCallback {

	final Runnable runnable;
	
	final ShimmerAnimator owner;

	RunnableCallback(final ShimmerAnimator theAnimator, final Runnable theRunnable) {
		owner = theAnimator;
		runnable = theRunnable;
	}

	@Override
	public void onStart() {
		// Runs the deferred starter once the painter first starts.
		runnable.run();
	}
	
}
