/*
 * On a left swipe, the ad closes at once instead of waiting for its delayed dismissal.
 */
package com.bratevel.common.reader;

import com.bratevel.common.view.SwipeCallback;

final class AdHideCallback extends Object
	implements SwipeCallback
{
	public final void onSwipeLeft()
	{
		// Removed first so the pending dismiss task does not fire after this close.
		activity.handler.removeCallbacks(activity.dismissTask);
		activity.close();
	}
	
	AdHideCallback(AdActivity activity)
	{
		this.activity = activity;
	}
	
	private final AdActivity activity;
}
