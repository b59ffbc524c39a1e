/*
 * A static front for image work that adds a Wi-Fi-only policy. loadImages, refreshed by
 * updateLoadImagesSetting, decides whether network downloads run: display calls pass its inverse
 * as the deny-network argument, and downloads are skipped when it is off. Most other calls pass
 * straight through to ImageLoaderUtil.
 */
package com.bratevel.imagefacade;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppUtils;
import com.bratevel.image.ImageLoaderUtil;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

public final class ImageLoaderFacade {

	/**
	 * Starts true, so images load over any connection until updateLoadImagesSetting runs.
	 */
	public static boolean loadImages = true;

	public static Bitmap concatBitmaps(Bitmap b1, Bitmap b2) {
		return ImageLoaderUtil.concatBitmaps(b1, b2);
	}

	public static PauseOnScrollListener getImageAware(View view) {
		return ImageLoaderUtil.getImageAware(view);
	}

	public static String getCachedImagePath(Context context, String path) {
		return ImageLoaderUtil.getCachedImagePath(context, path);
	}

	public static String resolvePath(String path) {
		return AppUtils.getImageCachePath(path);
	}

	/**
	 * Null when loading is off; otherwise filename, whatever the download's outcome.
	 */
	public static String downloadFileIfEnabled(String url, String filename) {
		String res = null;
		if (loadImages) {
			res = ImageLoaderUtil.downloadFile(url, filename);
		}
		return res;
	}
	
	public synchronized static void clearCaches() {
		ImageLoaderUtil.clearCaches();
	}

	public static void updateLoadImagesSetting(Context context) {
		loadImages = true;
		// Off only when AppPrefs.isWifiDownload is true and AppUtils.isWifiConnected is false.
		if (AppPrefs.isWifiDownload(context) && !AppUtils.isWifiConnected(context)) {
			loadImages = false;
		}
	}

	public static void displayBackground(View view, String path) {
		ImageLoaderUtil.displayBackground(view, path);
	}

	public static void displayLocalImage(ImageView imageView, String path) {
		ImageLoaderUtil.displayLocalImage(imageView, path);
	}

	public static void displayImageWithDefault(ImageView imageView, String path, int defaultRes) {
		ImageLoaderUtil.displayImageWithDefault(imageView, path, defaultRes, !loadImages);
	}

	public static void displayImage(ImageView imageView, String path) {
		ImageLoaderUtil.displayImage(imageView, path, !loadImages);
	}

	/**
	 * The same test as updateLoadImagesSetting, but it only reports the result and leaves
	 * loadImages unchanged.
	 */
	public static boolean canLoadImages(Context context) {
		if (AppPrefs.isWifiDownload(context) && !AppUtils.isWifiConnected(context)) {
			return false;
		} else {
			return true;
		}
	}

	public static Bitmap loadCachedBitmap(Context context, String path) {
		return ImageLoaderUtil.loadCachedBitmap(context, path);
	}

	public static Bitmap loadBitmap(Context context, String filename) {
		return ImageLoaderUtil.loadBitmap(context, filename);
	}

	public static void displayImageWithSecondaryDefault(ImageView imageView, String path) {
		ImageLoaderUtil.displayImageWithSecondaryDefault(imageView, path, !loadImages);
	}
}
