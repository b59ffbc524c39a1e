package com.bratevel.common.reader.fragment;

/**
 * Tells the fragment that preloading finished, passing the runner's index.
 */
final class PreloadDoneRunnable implements Runnable {
	final MsgImageTask runner;

	@Override
	public final void run() {
		runner.fragment.onImagesLoaded(runner.index);
	}

	PreloadDoneRunnable(MsgImageTask mediaPreloadRunnable) {
		runner = mediaPreloadRunnable;
	}
}
