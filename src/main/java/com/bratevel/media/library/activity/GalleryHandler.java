/*
 * Ends the picker when compression finishes, whatever the message holds. A page started with a
 * requestCode gets RESULT_OK with no data, because the picks travel through MediaStore2; otherwise
 * the send page opens.
 */
package com.bratevel.media.library.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.bratevel.common.util.ActivityNavigator;

final class GalleryHandler extends Handler {
	final GalleryActivity activity;

	GalleryHandler(GalleryActivity galleryActivity) {
		activity = galleryActivity;
	}

	@Override
	public final void handleMessage(Message msg) {
		activity.loading.dismiss();
		if (activity.requestCode != -1) {
			// 直接返回
			activity.setResult(Activity.RESULT_OK);
		} else {
			// 到发表页面
			ActivityNavigator.openSend(activity);
		}
		activity.finish();
	}
}
