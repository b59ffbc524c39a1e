/*
 * Handles the player's main-thread messages: what 1, sent each second by the progress timer,
 * refreshes the loading indicator, time text and seek bar; what 2 toggles the controls.
 */
package com.bratevel.common.reader;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class VideoProgressHandler extends Handler
{

	public final void handleMessage(Message message)
	{
		super.handleMessage(message);
		switch (message.what)
		{
			default:
				break;

			case 1: // '\001'
				// Loading shows while the video plays and the position has reached the buffered
				// share of the duration, unless isLoading is set; e.g. at 30% buffered of 100000
				// ms, position 30000 gives 3000000 >= 3000000.
				if ((activity.videoView.isPlaying() && 100L * activity.videoView.getCurrentPosition() >= (long) activity.videoView.getBufferPercentage() * activity.videoView.getDuration() && !activity.isLoading))
				{
					activity.loadingView.setVisibility(View.VISIBLE);
				} else
				{
					activity.loadingView.setVisibility(View.GONE);
				}
				if (activity.videoView.getCurrentPosition() > 0)
				{
					activity.currentTimeView.setText(AdVideoPlayerActivity.formatTime(activity.videoView.getCurrentPosition()));
					// Percent of the duration played: 30000 ms of 120000 gives 25.
					int percent = (100 * activity.videoView.getCurrentPosition()) / activity.videoView.getDuration();
					activity.seekBar.setProgress(percent);
					// Within the last 100 ms the display snaps back to 00:00 and progress 0.
					if (activity.videoView.getCurrentPosition() > -100 + activity.videoView.getDuration())
					{
						activity.currentTimeView.setText("00:00");
						activity.seekBar.setProgress(0);
					}
					activity.seekBar.setSecondaryProgress(activity.videoView.getBufferPercentage());
				} else
				{
					activity.currentTimeView.setText("00:00");
					activity.seekBar.setProgress(0);
				}
				break;

			case 2: // '\002'
				activity.toggleControls();
				break;
		}
	}

	VideoProgressHandler(AdVideoPlayerActivity advideoplayeractivity)
	{
		super();
		activity = advideoplayeractivity;
	}

	final AdVideoPlayerActivity activity;
}
