/*
 * Runs a posted download state change on the handler's thread, passing the download id and new
 * state to the offline adapter's showTextAt.
 */
package com.bratevel.common.reader.fragment;

final class ProgressRunnable2 implements Runnable {

	final DownloadProgressListener listener;
	final String id;
	final int state;

	ProgressRunnable2(DownloadProgressListener downloadProgressListener, String id, int state) {
		this.listener = downloadProgressListener;
		this.id = id;
		this.state = state;
	}

	@Override
	public void run() {
		listener.fragment.adapter.showTextAt(id, state);

	}

}
