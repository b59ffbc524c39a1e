/*
 * Runs after recording stops: releases the recorder when one exists, then calls bindData with null
 * on the recording fragment.
 */
package com.bratevel.media.fragment;

final class RecordHandlerRunnable implements Runnable {
	final RecordHandler handler;

	RecordHandlerRunnable(RecordHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void run() {
		if (handler.fragment.recorder != null) {
			handler.fragment.recorder.release();
		}
		handler.fragment.bindData(null);
	}
}
