package com.bratevel.common.guide.view;

/**
 * This callback is used to notify that the shimmer painter has started.
 *
 */
public interface ShimmerStartCallback {

	/**
	 * Called once, when the painter first starts after the view is first sized.
	 */
	void onStart();

}
