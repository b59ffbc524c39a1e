/*
 * Passes any media player error to the activity's handleError.
 */
package com.bratevel.common.reader;

import android.media.MediaPlayer;

final class VideoErrorListener implements MediaPlayer.OnErrorListener
{
	VideoErrorListener(AdVideoPlayerActivity advideoplayeractivity)
	{
		super();
		activity = advideoplayeractivity;
	}

	public final boolean onError(MediaPlayer mediaplayer, int i, int j)
	{
		activity.handleError();
		// Returning false tells MediaPlayer the error was not handled, so it also calls the
		// completion listener.
		return false;
	}

	final AdVideoPlayerActivity activity;
}
