/*
 * Applies one progress sample from PlaybackProgressThread to the playback fragment's progress bar
 * and time label on the handler's thread.
 */
package com.bratevel.media.fragment;

import android.text.TextUtils;

final class ProgressUpdater implements Runnable {
	final float progress;
	final PlaybackProgressThread thread;
	final String timeText;

	ProgressUpdater(PlaybackProgressThread thread, float progress,
			String timeText) {
		this.thread = thread;
		this.progress = progress;
		this.timeText = timeText;
	}

	@Override
	public final void run() {
		// A fraction of zero or below, or an empty time string, leaves that part of the display
		// unchanged.
		if (progress > 0) {
			this.thread.fragment.progressView.setProgress(this.progress);
		}
		if (!TextUtils.isEmpty(this.timeText)) {
			this.thread.fragment.durationView.setText(this.timeText);
		}
	}
}
