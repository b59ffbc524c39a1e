package com.bratevel.common.reader;

import com.bratevel.common.bean.ListItemSubMediaBean;
import com.bratevel.imagefacade.ImageLoaderFacade;

import java.io.File;

final class AdImageLoadRunnable implements Runnable
{
	@Override
	public final void run()
	{
		//loads current sub media
		ListItemSubMediaBean subMedia = activity.adHelper.getSpringboard(false);
		if (subMedia != null)
		{
			ListItemSubMediaBean subMediaBean = subMedia;                 //sub media to be loaded
			String imagePath = ImageLoaderFacade.resolvePath(subMediaBean.url); //saving path
			// A cached file at the resolved path is reused. The download happens only when the
			// file is missing.
			if (!(new File(imagePath)).exists()) //check if exists, download from url if not
			{
				ImageLoaderFacade.downloadFileIfEnabled(subMediaBean.url, imagePath);
			}
			// Nothing is posted when this path is already shown, so the same image is not decoded
			// twice.
			if (!imagePath.equals(activity.imagePath)) //loaded image not already showing
			{
				// The path is posted even if the download left no file. The display step then
				// finds a null bitmap and shows nothing.
				activity.handler.post(new AdBitmapDisplayRunnable(this, imagePath)); //post task to load this sub media in activity's handler
			}
		}
	}
	
	public AdImageLoadRunnable(AdActivity activity)
	{
		this.activity = activity;
	}
	
	final AdActivity activity;
}
