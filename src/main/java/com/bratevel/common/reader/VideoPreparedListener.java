/*
 * Once the media is prepared, sizes the video view, starts playback at any saved seek position,
 * schedules the controls to toggle after 5 seconds, shows the duration and starts a 1-second
 * progress timer.
 */
package com.bratevel.common.reader;

import android.media.MediaPlayer;

final class VideoPreparedListener implements MediaPlayer.OnPreparedListener
{
	VideoPreparedListener(AdVideoPlayerActivity advideoplayeractivity)
	{
		super();
		activity = advideoplayeractivity;
	}

	public final void onPrepared(MediaPlayer mediaplayer)
	{
		activity.videoView.setVideoWidth(mediaplayer.getVideoWidth());
		activity.videoView.setVideoHeight(mediaplayer.getVideoHeight());
		activity.videoView.start();
		if (activity.seekPosition != 0)
			activity.videoView.seekTo(activity.seekPosition);
		// Removed first so only one delayed toggle is pending.
		activity.handler.removeCallbacks(activity.hideRunnable);
		activity.handler.postDelayed(activity.hideRunnable, 5000L);
		activity.durationView.setText(AdVideoPlayerActivity.formatTime(activity.videoView.getDuration()));
		activity.timer.schedule(new VideoProgressTimerTask(this), 0L, 1000L);
	}

	final AdVideoPlayerActivity activity;
}
