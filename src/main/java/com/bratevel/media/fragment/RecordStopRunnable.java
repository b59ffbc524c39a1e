/*
 * Fills the recording progress bar to 1 on the handler's thread once the timer reaches its limit.
 */
package com.bratevel.media.fragment;

final class RecordStopRunnable implements Runnable {
	final RecordTimerThread thread;

	RecordStopRunnable(RecordTimerThread thread) {
        this.thread = thread;
    }

	@Override
	public final void run() {
		this.thread.fragment.progressView.setProgress(1f);
	}
}
