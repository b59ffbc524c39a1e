package com.bratevel.common.reader.fragment;

/**
 * Tells the fragment that preloading finished, passing the runner's index.
 */
final class PreloadDoneRunnable implements Runnable {
	final MediaPreloadRunnable runner;

	@Override
	public final void run() {
		runner.fragment.onImagesLoaded(runner.index);
	}

	PreloadDoneRunnable(MediaPreloadRunnable mediaPreloadRunnable) {
		runner = mediaPreloadRunnable;
	}
}
