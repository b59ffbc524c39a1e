/*
 * Runs on the activity's handler once AdImageLoadRunnable has the image file on disk; it decodes
 * the file and fades the activity's default text out in favour of the bitmap.
 */
package com.bratevel.common.reader;

import android.graphics.Bitmap;

import com.bratevel.imagefacade.ImageLoaderFacade;

final class AdBitmapDisplayRunnable implements Runnable
{

	AdBitmapDisplayRunnable(AdImageLoadRunnable adimageloadrunnable, String s)
	{
		parentTask = adimageloadrunnable;
		imagePath = s;
	}

	public final void run()
	{
		// Skipped once the activity is finishing, so no bitmap is decoded for a closing screen.
		if (!parentTask.activity.isFinishing())
		{
			Bitmap bitmap = ImageLoaderFacade.loadBitmap(parentTask.activity.getApplicationContext(), imagePath);
			if (bitmap != null)
				AdActivity.fadeOut(parentTask.activity, parentTask.activity.defaultText, bitmap);
		}
	}

	private final AdImageLoadRunnable parentTask;
	private final String imagePath;
}
