/*
 * Drives BrowseActivity's progress bar from the WebView's load progress and hides it near the end
 * of a load.
 */
package com.bratevel.common.reader;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class BrowseWebChromeClient extends WebChromeClient {
	final BrowseActivity activity;
	BrowseWebChromeClient(BrowseActivity activity) {
		super();
		this.activity = activity;
	}
	@Override
	public final void onProgressChanged(WebView paramWebView, int paramInt) {
		super.onProgressChanged(paramWebView, paramInt);
		// Progress runs from 0 to 100; 50 shows the bar at 50, while 97 and above hide it.
		if (paramInt > 96) {
			activity.progressBar.setVisibility(View.GONE);
		} else {
			activity.progressBar.setVisibility(View.VISIBLE);
			activity.progressBar.setProgress(paramInt);
		}
	}
}
