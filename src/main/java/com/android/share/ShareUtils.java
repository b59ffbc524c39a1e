/*
 * Reads manifest meta-data values used for sharing and third-party login, and prepares images.
 * decodeFile downsamples a file by powers of two toward a longer side of 1280 pixels, and
 * bitmapToThumbData re-encodes a bitmap as JPEG at falling quality toward 32 KB. The methods share
 * no state.
 */
package com.android.share;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;

/**
 * 分享/第三方登录用到的应用id(取自清单的meta-data)与图片处理
 */
public final class ShareUtils {
	/** 微信缩略图不能超过32K */
	private static final int THUMB_MAX_BYTES = 32 * 1024;
	/** 压缩前图片的最长边 */
	private static final int MAX_SIDE = 1280;

	/**
	 * Returns null if the package isn't found, there is no meta-data, or the key is missing. A
	 * value of another type comes back in its String form.
	 */
	private static String getMetaData(Context context, String key) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			Bundle metaData = info.metaData;
			Object value = metaData == null ? null : metaData.get(key);
			return value == null ? null : String.valueOf(value);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	public static String getWeChatAppId(Context context) {
		return getMetaData(context, "WECHAT_APP_ID");
	}

	public static String getAppSecret(Context context) {
		return getMetaData(context, "WECHAT_APP_SECRET");
	}

	public static String getQqAppId(Context context) {
		return getMetaData(context, "QQ_APP_ID");
	}

	public static String getQqAppKey(Context context) {
		return getMetaData(context, "QQ_APP_KEY");
	}

	public static void showToast(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * JPEG数据，质量逐步降低直到不超过32K
	 */
	public static byte[] bitmapToThumbData(Bitmap bitmap) {
		// Tries quality 100, 90 and so on down to 10, and stops at the first result of 32 KB or
		// less. At quality 10 it returns whatever size it got.
		int quality = 100;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
		while (out.size() > THUMB_MAX_BYTES && quality > 10) {
			quality -= 10;
			out.reset();
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
		}
		return out.toByteArray();
	}

	/**
	 * 按2的倍数缩小解码，使最长边不超过1280
	 */
	public static Bitmap decodeFile(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sampleSize = 1;
		// For example, a 4000x3000 image gives 4000/2 = 2000, still over 1280, then 4000/4 = 1000,
		// which is not, so sampleSize ends at 4.
		while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
			sampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		return BitmapFactory.decodeFile(path, options);
	}
}
