/*
 * Loads the bitmap for one image page and reports to the activity's handler in three posts: a
 * start marker, the bitmap and an end marker. It tries the share cache or the
 * AppUtils.getImageFilePath file, plus the facade cache by URI when loadAFinal is set. If that
 * finds nothing, it downloads the file, and for sourceIndex 6 it finally tries the cache by URI.
 */
package com.bratevel.common.reader;

import android.graphics.Bitmap;

import com.bratevel.common.util.AppUtils;
import com.bratevel.imagefacade.ImageLoaderFacade;

import java.io.File;

final class LoadImageTask implements Runnable {
	final NewImageReadActivity activity;
	public LoadImageTask(NewImageReadActivity activity, String imageUri, int position) {
		this.activity = activity;
		cancelled = false;
		imagePath = imageUri;
		this.position = position;
	}

	public final void cancel() {

		// The cancelled field is volatile, so a cancel from another thread is seen by run.
		cancelled = true;
		Thread.interrupted();
	}

	@Override
	public final void run() {

		activity.handler.post(new ImageLoadStartRunnable(this));
		Bitmap bitmap = null;
		String imageUri, itemPath;

		if (activity.isShareEnabled) {
			itemPath = activity.getCachePath(position);
			bitmap = ImageLoaderFacade.loadBitmap(
					activity.getApplicationContext(), itemPath);
		} else {
			imageUri = imagePath;
			itemPath = AppUtils.getImageFilePath(imageUri);
			if (activity.loadAFinal)
				bitmap = ImageLoaderFacade.loadCachedBitmap(activity.getApplicationContext(), imageUri);
		}
		if (bitmap == null) {
			// In share mode this swaps the cache path for the download path used below.
			itemPath = AppUtils.getImageFilePath(imagePath);
			bitmap = ImageLoaderFacade.loadBitmap(
					activity.getApplicationContext(), itemPath);
		}
		// a bitmap found without downloading is shown after a short delay
		int delay = bitmap == null ? 0 : 200;
		if (bitmap == null) {
			// Whatever file sits at itemPath is deleted before downloadFileIfEnabled writes there.
			File localFile = new File(itemPath);
			localFile.delete();
			ImageLoaderFacade.downloadFileIfEnabled(imagePath, itemPath);
			bitmap = ImageLoaderFacade.loadBitmap(
					activity.getApplicationContext(), itemPath);
		}
		if (bitmap == null && activity.sourceIndex == 6) {
			if (null == bitmap)
				bitmap = ImageLoaderFacade.loadCachedBitmap(activity.getApplicationContext(), imagePath);
		}
		// A cancelled task posts no bitmap but still posts the end marker.
		if (!cancelled) {
			activity.handler.postDelayed(new ImageSetBitmapRunnable(this, bitmap), delay);
		}
		activity.handler.post(new ImageLoadEndRunnable(this));
	}

	private volatile boolean cancelled;
	private String imagePath;
	int position;
}
