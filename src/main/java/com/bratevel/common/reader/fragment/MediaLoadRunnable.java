/*
 * Runnable that has the detail fragment's web view replace the image source given by value with
 * path.
 */
package com.bratevel.common.reader.fragment;

final class MediaLoadRunnable implements Runnable {
	final MsgImageTask runner;

	@Override
	public final void run() {
		runner.fragment.webView.replaceImageSrc(value, path);
	}

	final String value;
	final String path;

	MediaLoadRunnable(MsgImageTask r, String s, String s1) {
		runner = r;
		value = s;
		path = s1;
	}
}
