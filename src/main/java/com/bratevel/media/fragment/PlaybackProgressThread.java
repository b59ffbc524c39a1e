/*
 * Polls the fragment's video view every 100 ms and posts the playback fraction and time text to
 * the UI handler until stopped or finished.
 */
package com.bratevel.media.fragment;

import android.util.Log;

final class PlaybackProgressThread extends Thread {
	final CapturePlayVideoFragment fragment;
	boolean running = true;

	PlaybackProgressThread(CapturePlayVideoFragment fragment) {
        this.fragment = fragment;
    }

	@Override
	public final void run() {
		while (running) {
			try {
				Thread.sleep(100L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			float total = fragment.videoView.getDuration();
			// The extra 300 ms makes the fraction reach 1 early: duration 10000 and position 9700
			// give 1.0, which resets the player and ends the loop.
			float currentTime = fragment.videoView.getCurrentPosition()+300;
			Log.e("msg", "run..." + fragment.playing+"-->");
			float progress = currentTime / total;
			Log.e("msg", "total :  " + total+"==>"+currentTime);

			int playTime = (int) currentTime;
			String time = CapturePlayVideoFragment.formatTime(playTime);
			if (!running) {
				break;
			}
			this.fragment.handler.post(new ProgressUpdater(this, progress, time));
			if(progress>=1f)
			{
				fragment.resetPlayer();
				break;
			}
			Log.e("msg", "percent :  " + progress);
		}
	}
}
