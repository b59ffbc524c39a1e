/*
 * Click listener that closes the video player by finishing its activity.
 */
package com.bratevel.common.reader;

import android.view.View;

final class VideoCloseListener implements android.view.View.OnClickListener
{
	
	VideoCloseListener(AdVideoPlayerActivity advideoplayeractivity)
	{
		super();
		activity = advideoplayeractivity;
	}
	
	public final void onClick(View view)
	{
		activity.finish();
	}
	
	final AdVideoPlayerActivity activity;
}
