/*
 * Finds the current springboard media, makes sure its image is on disk, and sends the local path
 * as message 0 to the activity's handler for display.
 */
package com.bratevel.common.reader;

import android.text.TextUtils;

import com.bratevel.common.bean.ListItemSubMediaBean;
import com.bratevel.imagefacade.ImageLoaderFacade;

import java.io.File;

final class SwipebackLoadRunnable implements Runnable
{

	public SwipebackLoadRunnable(AdSupportSwipebackActivity adsupportswipebackactivity)
	{
		activity = adsupportswipebackactivity;
	}

	public final void run()
	{
		ListItemSubMediaBean listitemsubmediabean = activity.adHelper.getSpringboard(false);
		if (listitemsubmediabean != null)
		{
			String s = ImageLoaderFacade.resolvePath(listitemsubmediabean.url);
			// When the file is missing, the path becomes whatever the download returns; a null or
			// empty result sends no message.
			if (!(new File(s)).exists())
				s = ImageLoaderFacade.downloadFileIfEnabled(listitemsubmediabean.url, s);
			if (!TextUtils.isEmpty(s))
			{
				activity.handler.obtainMessage(0, s).sendToTarget();
			}
		}
	}

	private final AdSupportSwipebackActivity activity;
}
