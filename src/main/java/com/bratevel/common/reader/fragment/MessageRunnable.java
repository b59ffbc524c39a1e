package com.bratevel.common.reader.fragment;

/**
 * Carries one onError callback. run hands the id to the adapter's showText.
 */
final class MessageRunnable implements Runnable {

	final DownloadProgressListener listener;

	final String id;
	final String text;

	MessageRunnable(DownloadProgressListener downloadProgressListener, String id2, String msg) {
		listener = downloadProgressListener;
		id = id2;
		text = msg;
	}

	@Override
	public void run() {
		listener.fragment.adapter.showText(id);

	}

}
