/*
 * A Runnable that toggles the video player's controls each time it runs.
 */
package com.bratevel.common.reader;

final class VideoHideRunnable implements Runnable
{
	public final void run()
	{
		activity.toggleControls();
	}
	
	VideoHideRunnable(AdVideoPlayerActivity advideoplayeractivity)
	{
		super();
		activity = advideoplayeractivity;
	}
	
	final AdVideoPlayerActivity activity;
}
