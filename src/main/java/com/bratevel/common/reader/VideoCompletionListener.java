/*
 * When playback completes, resets the play button image, the time text (00:00) and the seek bar to
 * the start, resets the controls, and finishes the activity if finishOnComplete is set.
 */
package com.bratevel.common.reader;

import android.media.MediaPlayer;

import com.bratevel.mobileforzhydnew.reader.R;

final class VideoCompletionListener implements MediaPlayer.OnCompletionListener
{
	VideoCompletionListener(AdVideoPlayerActivity advideoplayeractivity)
	{
		super();
		activity = advideoplayeractivity;
	}

	public final void onCompletion(MediaPlayer mediaplayer)
	{
		activity.playButton.setImageResource(R.drawable.video_btn_down);
		activity.currentTimeView.setText("00:00");
		activity.seekBar.setProgress(0);
		activity.resetControls();
		if (activity.finishOnComplete)
			activity.finish();
	}

	final AdVideoPlayerActivity activity;
}
