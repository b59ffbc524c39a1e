/*
 * Runnable that, when run, passes the held activity, its defaultText and the held bitmap to
 * AdActivity.fadeOut.
 */
package com.bratevel.common.reader;

import android.graphics.Bitmap;

final class AdBitmapRunnable implements Runnable {
	final AdActivity activity;
	final Bitmap bitmap;
	AdBitmapRunnable(AdActivity activity, Bitmap bitmap) {
		this.activity = activity;
		this.bitmap = bitmap;
	}
	@Override
	public final void run() {
		AdActivity.fadeOut(activity, activity.defaultText, bitmap);
	}
}
