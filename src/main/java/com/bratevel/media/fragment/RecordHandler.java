/*
 * Handles recording timer messages: 111 updates the progress bar, and any other code stops
 * recording and then finishes 400 ms later through RecordHandlerRunnable.
 */
package com.bratevel.media.fragment;

import android.os.Handler;
import android.os.Message;

final class RecordHandler extends Handler {
	final CaptureRecordVideoFragment fragment;

	RecordHandler(CaptureRecordVideoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
			case 111: {
				// Recording is capped at 10000 ms, so a currentTime of 2500 shows 0.25.
				fragment.progressView.setProgress(fragment.currentTime / 10000.0F);
				break;
			}
			default: {
				this.fragment.stopRecording();
				this.fragment.handler.postDelayed(new RecordHandlerRunnable(this), 400L);
			}
		}
	}
}
