/*
 * Wraps Universal Image Loader in static helpers that set up one shared loader lazily on first
 * use. Its disk-cache directory and default placeholder come from shared preferences unless
 * setImagePath already supplied them. Display calls feed ImageViews through shared or per-call
 * option sets with the fade-in listener, and most also set network denial on the shared loader.
 * Alongside these sit synchronous bitmap loading from the cache or local files, a plain HTTP
 * download and a side-by-side bitmap join.
 */
package com.bratevel.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bratevel.drawables.DrawableIds;
import com.bratevel.mobileforzhydnew.reader.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 统一处理图片的加载，缓存工具类
 */
public final class ImageLoaderUtil {

	/**
	 * Built in initImageLoader, with defaultImageRes as the loading, empty-URI and failure
	 * placeholder.
	 */
	private static DisplayImageOptions displayOptions;
	/**
	 * Built on the first secondary display call and kept from then on.
	 */
	private static DisplayImageOptions secondaryDisplayOptions;
	/**
	 * Null until a helper that needs it calls initImageLoader.
	 */
	private static ImageLoader imageLoader;
	private static FadeInDisplayListener fadeInListener = new FadeInDisplayListener();
	/**
	 * Disk-cache directory; if it is empty at init, it is read from preferences.
	 */
	public static String imagePath = null;
	/**
	 * -1 until init or setImagePath fills it.
	 */
	public static int defaultImageRes = -1;
	public static int defaultImageTwoRes = -1;

	public static Bitmap concatBitmaps(Bitmap bitmap1, Bitmap bitmap2) {
		Bitmap bitmap = null;

		try {
			// Width is the sum of both widths and height is the first bitmap's. 300x400 joined
			// with 200x500 gives 500x400, cutting the second bitmap's extra rows.
			bitmap = Bitmap.createBitmap(bitmap1.getWidth() + bitmap2.getWidth(), bitmap1.getHeight(),
					Bitmap.Config.RGB_565);
			Canvas canvas = new Canvas(bitmap);
			canvas.drawBitmap(bitmap1, 0, 0, null);
			canvas.drawBitmap(bitmap2, bitmap1.getWidth(), 0, null);
		} catch (Error e) {
			// Errors such as running out of memory are printed. The result is null, or partly
			// drawn if the bitmap already existed.
			e.printStackTrace();
		}

		return bitmap;
	}

	public static com.nostra13.universalimageloader.core.listener.PauseOnScrollListener getImageAware(View imageView) {
		if (imageLoader == null) {
			initImageLoader(imageView.getContext());
		}
		// The two flags keep loading while the list scrolls and pause it during flings.
		return new com.nostra13.universalimageloader.core.listener.PauseOnScrollListener(imageLoader, false, true);
	}

	public static String getCachedImagePath(Context context, String url) {
		if (imageLoader == null) {
			initImageLoader(context);
		}

		File cacheFile = imageLoader.getDiskCache().get(url);
		// The cache may return a File that no longer exists on disk; that counts as a miss, so the
		// result is an existing path or null.
		if (cacheFile != null && !cacheFile.exists()) {
			cacheFile = null;
		}

		if (cacheFile != null) {
			return cacheFile.getAbsolutePath();
		}

		return null;
	}

	/**
	 * Creates missing parent directories and streams the response to the file in 2 KB chunks. On
	 * any exception it closes the streams and deletes the partial file. Either way it returns
	 * filename.
	 */
	public static String downloadFile(String url, String filename) {
		File out = new File(filename);
		if (!out.exists()) {
			// This needs a '/' in filename; otherwise lastIndexOf gives -1 and substring throws
			// outside the try.
			String dirPath = filename.substring(0, filename.lastIndexOf("/"));
			new File(dirPath).mkdirs();
		}

		HttpURLConnection connection = null;
		BufferedInputStream input = null;
		BufferedOutputStream output = null;
		File outputFile = new File(filename);

		try {
			URL requestUrl = new URL(url);
			connection = (HttpURLConnection) requestUrl.openConnection();
			connection.connect();
			input = new BufferedInputStream(connection.getInputStream());
			output = new BufferedOutputStream(new FileOutputStream(outputFile));
			byte[] buffer = new byte[2048];
			int count = -1;
			while ((count = input.read(buffer)) != -1) {
				output.write(buffer, 0, count);
			}
			output.flush();

			try {
				input.close();
				output.close();
			} catch (Exception e) {
				e.printStackTrace();
			}

			return filename;
		} catch (Exception e) {
			e.printStackTrace();
			try {
				if (output != null) {
					output.close();
				}
			} catch (Exception closeError) {
				closeError.printStackTrace();
			}
			try {
				if (input != null) {
					input.close();
				}
			} catch (Exception closeError) {
				closeError.printStackTrace();
			}
			// Removes the partly written file.
			outputFile.delete();
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}

		return filename;
	}
	
	/**
	 * Stops pending tasks, then empties the memory and disk caches. imageLoader is not set back to
	 * null.
	 */
	public synchronized static void clearCaches() {
		if (imageLoader != null) {
			imageLoader.stop();
			imageLoader.clearMemoryCache();
			imageLoader.clearDiskCache();
		}
		System.gc();
	}

	private synchronized static void initImageLoader(Context context) {
		// Preferences are read only while imagePath is empty, so values from setImagePath take
		// precedence. A missing default key falls back to DrawableIds.drawableId.
		if (TextUtils.isEmpty(imagePath)) {
			imagePath = context.getSharedPreferences("image_path", Context.MODE_PRIVATE).getString("image_path_value",
					null);
			defaultImageRes = context.getSharedPreferences("image_path", Context.MODE_PRIVATE).getInt(
					"image_default_value",DrawableIds.drawableId);
		}

		// A null path here makes the File constructor throw.
		File cacheDir = new File(imagePath);

		cacheDir.mkdirs();

		com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache ossDiskCache = new com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache(cacheDir, null, new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator());
		// Background threads at priority 3, 15 s connect and 20 s read timeouts, one cached size
		// per image in memory, an unlimited MD5-named disk cache, newest requests first.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).threadPriority(Thread.NORM_PRIORITY - 2)
				.imageDownloader(new com.nostra13.universalimageloader.core.download.BaseImageDownloader(context, 15000, 20000)).denyCacheImageMultipleSizesInMemory()
				.diskCache(ossDiskCache).tasksProcessingOrder(com.nostra13.universalimageloader.core.assist.QueueProcessingType.LIFO).writeDebugLogs()
				.build();

		displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(defaultImageRes).showImageForEmptyUri(defaultImageRes).showImageOnFail(defaultImageRes).resetViewBeforeLoading(true).cacheInMemory(true)
				.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer()).build();

		imageLoader = ImageLoader.getInstance();
		imageLoader.init(config);
	}

	/**
	 * Saves path and placeholder in memory and in preferences. A loader that is already set up
	 * keeps the directory and options it was built with.
	 */
	public static void setImagePath(Context context, String path) {
		imagePath = path;
		defaultImageRes = R.drawable.default_image;
		context.getSharedPreferences("image_path", Context.MODE_PRIVATE).edit()
				.putString("image_path_value", path).commit();

		context.getSharedPreferences("image_path", Context.MODE_PRIVATE).edit()
				.putInt("image_default_value", defaultImageRes).commit();
	}

	public static void displayBackground(View view, String imagePath) {
		if (imageLoader == null) {
			initImageLoader(view.getContext());
		}
		// Null options make the loader use its configured defaults.
		imageLoader.loadImage(imagePath, (DisplayImageOptions) null, new ImageBackgroundListener(view));
	}

	public static void displayLocalImage(ImageView imageView, String imagePath) {
		String imageUri = "file://" + imagePath;
		if (imageLoader == null) {
			initImageLoader(imageView.getContext());
		}
		imageLoader.displayImage(imageUri, imageView, displayOptions, fadeInListener);
	}

	public static void displayImage(ImageView imageView, String imagePath, boolean doNotLoadFromNetwork) {
		if (imageLoader == null) {
			initImageLoader(imageView.getContext());
		}
		// The flag stays on the shared loader and carries into later calls that don't set it.
		imageLoader.denyNetworkDownloads(doNotLoadFromNetwork);
		imageLoader.displayImage(imagePath, imageView, displayOptions, fadeInListener);
	}

	public static void displayImageWithDefault(ImageView imageView, String imagePath, int defaultRes,
			boolean doNotLoadFromNetwork) {
		// Options are built anew on every call with the given placeholder.
		DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(defaultRes).showImageForEmptyUri(defaultRes).showImageOnFail(defaultRes).resetViewBeforeLoading(true)
				.cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer()).build();

		if (imageLoader == null) {
			initImageLoader(imageView.getContext());
		}
		imageLoader.denyNetworkDownloads(doNotLoadFromNetwork);
		imageLoader.displayImage(imagePath, imageView, options, fadeInListener);
	}

	public static void displayImageWithSecondaryDefault(ImageView imageView, String imagePath,
			boolean doNotLoadFromNetwork) {
		defaultImageTwoRes = R.drawable.default_image_two;

		if (imageLoader == null) {
			initImageLoader(imageView.getContext());
		}
		// Once built, these options keep the placeholder they were made with.
		if (secondaryDisplayOptions == null) {
			secondaryDisplayOptions = new DisplayImageOptions.Builder().showImageOnLoading(defaultImageTwoRes).showImageForEmptyUri(defaultImageTwoRes)
					.showImageOnFail(defaultImageTwoRes).resetViewBeforeLoading(true).cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer())
					.build();
		}
		imageLoader.denyNetworkDownloads(doNotLoadFromNetwork);
		imageLoader.displayImage(imagePath, imageView, secondaryDisplayOptions, fadeInListener);
	}

	public static Bitmap loadCachedBitmap(Context context, String imagePath) {
		Bitmap bitmap = null;
		try {
			String filePath = getCachedImagePath(context, imagePath);
			// A null or empty path means a cache miss, so the result is null.
			if (!TextUtils.isEmpty(filePath)) {
				bitmap = loadLocalBitmap(context, filePath);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	public static Bitmap loadBitmap(Context context, String filePath) {
		Bitmap bitmap = null;

		try {
			bitmap = loadLocalBitmap(context, filePath);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return bitmap;
	}

	/**
	 * Decodes synchronously on the calling thread through the loader with its default options.
	 * Errors give null; exceptions reach the public callers, which catch them.
	 */
	private static Bitmap loadLocalBitmap(Context context, String filePath) {
		if (imageLoader == null) {
			initImageLoader(context);
		}
		Bitmap bitmap = null;

		try {
			String imageUri = "file://" + filePath;
			bitmap = imageLoader.loadImageSync(imageUri);
		} catch (Error e) {
			e.printStackTrace();
		}

		return bitmap;
	}
}
