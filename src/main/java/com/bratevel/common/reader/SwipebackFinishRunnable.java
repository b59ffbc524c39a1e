/*
 * A Runnable whose only action is to finish the swipe-back ad activity.
 */
package com.bratevel.common.reader;

final class SwipebackFinishRunnable implements Runnable
{

	SwipebackFinishRunnable(AdSupportSwipebackActivity adsupportswipebackactivity)
	{
		activity = adsupportswipebackactivity;
	}

	public final void run()
	{
		activity.finish();
	}

	private final AdSupportSwipebackActivity activity;
}
