/*
 * Completion listener for the playback fragment's player that takes no action; the progress thread
 * resets the player once progress reaches 1.
 */
package com.bratevel.media.fragment;

import android.media.MediaPlayer;

final class CapturePlayCompletionListener implements MediaPlayer.OnCompletionListener {
	final CapturePlayVideoFragment fragment;

	CapturePlayCompletionListener(CapturePlayVideoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onCompletion(MediaPlayer player) {
	}
}
