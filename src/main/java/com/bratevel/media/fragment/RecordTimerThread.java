/*
 * Advances the recording fragment's currentTime by 100 ms per tick and signals the handler. At
 * 10000 it stops itself, fills the bar and sends message 0 to end recording.
 */
package com.bratevel.media.fragment;

import android.util.Log;

final class RecordTimerThread extends Thread {
	final CaptureRecordVideoFragment fragment;
	boolean running = true;

	RecordTimerThread(CaptureRecordVideoFragment fragment) {
        this.fragment = fragment;
    }

	@Override
	public final void run() {
		while (running) {
            fragment.currentTime = 100 + fragment.currentTime;
            // 111 refreshes the progress bar
            fragment.handler.sendEmptyMessage(111);
			try {
				Thread.sleep(100L);
			} catch (InterruptedException localInterruptedException) {
				localInterruptedException.printStackTrace();
			}
			Log.e("msg", "currentTime...."+fragment.currentTime);
			if (!running) {
				break;
			}
			// Counting from zero, the limit is reached after 100 ticks of 100 ms, about 10
			// seconds.
			if (fragment.currentTime >= 10000) {
                running = false;
                fragment.handler.post(new RecordStopRunnable(this));
				Log.e("msg", "stop...."+fragment.currentTime);
                fragment.handler.sendEmptyMessage(0);
			}
		}
	}
}
