/*
 * Carries one poll outcome to the tracker's Handler so that the listener is called on that
 * Handler's thread; the listener is read when the runnable runs, not when it is posted.
 */
package com.bratevel.common.account;

final class ProgressRunnable implements Runnable {
	final String content;
	final int vote;
	final int finish;
	final ProgressTracker tracker;

	ProgressRunnable(ProgressTracker tracker,int vote,int finish,String content) {
		super();
		this.tracker = tracker;
		this.vote=vote;
		this.finish=finish;
		this.content=content;
	}

	public final void run() {
		tracker.listener.onProgress(vote,finish,content);
	}
}
