/*
 * When a fade-out animation ends, runs the base listener's handling and then hides the video
 * player's top layout (GONE).
 */
package com.bratevel.common.reader;

import android.view.animation.Animation;

final class ControllerFadeOutListener extends FadeOutListener
{ 
	ControllerFadeOutListener(AdVideoPlayerActivity advideoplayeractivity)
	{
		super(advideoplayeractivity, (byte)0);
		activity = advideoplayeractivity;
	}

	public final void onAnimationEnd(Animation animation)
	{
		super.onAnimationEnd(animation);
		activity.topLayout.setVisibility(8);
	}

	private final AdVideoPlayerActivity activity;
}
