package com.bratevel.common.reader.fragment;

/**
 * Tells the fragment that preloading finished: its image task, under the runner's index, is removed.
 */
final class PreloadDoneRunnable implements Runnable {
	final MsgImageTask runner;

	@Override
	public final void run() {
		MyMsgDetailFragment.removeImageTask(runner.fragment, runner.index);
	}

	PreloadDoneRunnable(MsgImageTask mediaPreloadRunnable) {
		runner = mediaPreloadRunnable;
	}
}
