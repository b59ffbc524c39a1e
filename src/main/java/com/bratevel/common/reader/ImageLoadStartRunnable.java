/*
 * Posted first by LoadImageTask to mark the task's page as loading in the image adapter.
 */
package com.bratevel.common.reader;

final class ImageLoadStartRunnable implements Runnable {
	ImageLoadStartRunnable(LoadImageTask loader) {
		this.loader = loader;
	}

	@Override
	public final void run() {

		loader.activity.imageAdapter.setPageLoading(loader.position, true);
	}

	final LoadImageTask loader;
}
