/*
 * Shows the help page's load progress in the activity's progress bar: above 96 the bar is made
 * INVISIBLE and keeps its space, and at 96 or below it shows that value.
 */
package com.bratevel.common.reader;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class WebHelpChromeClient extends WebChromeClient
{

	WebHelpChromeClient(WebHelpActivity webhelpactivity)
	{
		super();
		activity = webhelpactivity;
	}

	public final void onProgressChanged(WebView webview, int i)
	{
		super.onProgressChanged(webview, i);
		if (i > 96)
		{
			activity.progressBar.setVisibility(4);
		} else
		{
			activity.progressBar.setVisibility(0);
			activity.progressBar.setProgress(i);
		}
	}

	private final WebHelpActivity activity;
}
