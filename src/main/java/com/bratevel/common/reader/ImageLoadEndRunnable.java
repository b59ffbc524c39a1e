/*
 * Posted last by LoadImageTask: clears the page's loading flag, then calls cancelLoadTask for that
 * position.
 */
package com.bratevel.common.reader;

final class ImageLoadEndRunnable implements Runnable {
	ImageLoadEndRunnable(LoadImageTask loader) {
		this.loader = loader;
	}

	@Override
	public final void run() {

		loader.activity.imageAdapter.setPageLoading(loader.position, false);
		loader.activity.cancelLoadTask(loader.position);
	}

	final LoadImageTask loader;
}
