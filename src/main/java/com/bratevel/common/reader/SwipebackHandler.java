package com.bratevel.common.reader;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.bratevel.imagefacade.ImageLoaderFacade;

final class SwipebackHandler extends Handler
{

	SwipebackHandler(AdSupportSwipebackActivity adsupportswipebackactivity)
	{
		super();
		activity = adsupportswipebackactivity;
	}

	@Override
	public final void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		String s = (String)msg.obj; //the path of the image
		
		// Messages that arrive after finish, or before the default text view exists, are dropped.
		if(!activity.isFinishing() && activity.defaultText != null)
		{
			// The hasImage check keeps an image already on screen from being replaced by a later
			// message.
			if(!activity.hasImage)  //make sure it is not already loaded
			{
				activity.defaultText.setVisibility(View.INVISIBLE);  //hide default text
				ImageLoaderFacade.displayLocalImage(activity.dynamicImage, s); //display the image
			}
		}
	}

	private final AdSupportSwipebackActivity activity;
}
