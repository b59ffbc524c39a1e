/*
 * Lets the user drag the seek bar to seek, and holds off the controls' timed toggle while
 * dragging.
 */
package com.bratevel.common.reader;

import android.widget.SeekBar;

final class VideoSeekBarListener implements SeekBar.OnSeekBarChangeListener
{
	public final void onProgressChanged(SeekBar seekbar, int i, boolean flag)
	{
		// Only user drags seek; progress set from code is ignored. Progress 25 on a 120000 ms
		// video seeks to 30000 ms.
		if(flag)
		{
			int j = ((activity.videoView.getDuration() * i) / 100);
			activity.videoView.seekTo(j);
		}
	}

	public final void onStartTrackingTouch(SeekBar seekbar)
	{
		activity.handler.removeCallbacks(activity.hideRunnable);
	}

	public final void onStopTrackingTouch(SeekBar seekbar)
	{
		// Restarts the 5-second delay once the drag ends.
		activity.handler.postDelayed(activity.hideRunnable, 5000L);
	}
	
	VideoSeekBarListener(AdVideoPlayerActivity advideoplayeractivity)
	{
		super();
		activity = advideoplayeractivity;
	}

	final AdVideoPlayerActivity activity;
}
