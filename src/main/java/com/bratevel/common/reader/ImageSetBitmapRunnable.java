/*
 * Hands the bitmap that LoadImageTask produced, possibly null, to the image adapter for that
 * task's page position.
 */
package com.bratevel.common.reader;

import android.graphics.Bitmap;

final class ImageSetBitmapRunnable implements Runnable {
	ImageSetBitmapRunnable(LoadImageTask loader, Bitmap bitmap) {
		this.loader = loader;
		this.bitmap = bitmap;
	}

	@Override
	public final void run() {

		loader.activity.imageAdapter.setPageBitmap(bitmap, loader.position);
	}

	final Bitmap bitmap;
	final LoadImageTask loader;
}
