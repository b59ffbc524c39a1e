/*
 * Walks the shared MediaStore2 selection, re-encodes each large non-GIF image into a new file and
 * points that entry at the new file. It then sends message 0 to GalleryActivity's handler so the
 * page can close its loading dialog and leave. Entries are edited in place, so later readers of
 * MediaStore2.selectedList see the new paths.
 */
package com.bratevel.media.library.activity;

import android.graphics.Bitmap;

import com.android.share.ShareUtils;
import com.bratevel.common.util.AppUtils;
import com.bratevel.media.store.MediaStore2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

final class CompressImagesTask implements Runnable {

	final GalleryActivity activity;

	// 压缩200KB及以上的非gif图片，完成后通知页面
	@Override
	public final void run() {
		for (int mi = 0; mi < MediaStore2.selectedList.size(); mi++) {
			String filePath = MediaStore2.selectedList.get(mi).imagePath;
			if (filePath != null && filePath.endsWith(".gif")) {
				continue;
			}
			File file = new File(filePath);
			// Files under 204800 bytes (200 * 1024) keep their path; for example, a 150 KB JPEG is
			// left untouched.
			if (!file.exists() || file.length() < 200L * 1024L) {
				continue;
			}
			Bitmap bitmap = ShareUtils.decodeFile(filePath);
			try {
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				if (filePath.endsWith(".png")) {
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
				} else {
					bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
				}
				String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
				String resultPath = AppUtils.getImagePathRaw(fileName);
				FileOutputStream fos = new FileOutputStream(new File(resultPath));
				try {
					fos.write(bytes.toByteArray());
				} finally {
					fos.close();
				}
				// Any exception before this line leaves the entry's original path in place.
				MediaStore2.selectedList.get(mi).imagePath = resultPath;
			} catch (Exception e) {
			}
			if (bitmap != null) {
				bitmap.recycle();
			}
		}
		activity.handler.sendEmptyMessage(0);
	}

	CompressImagesTask(GalleryActivity galleryActivity) {
		activity = galleryActivity;
	}
}
