package com.bratevel.common.reader;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class FeedBackChromeClient extends WebChromeClient {
	final WebFeedBackActivity activity;
	FeedBackChromeClient(WebFeedBackActivity activity) {
		super();
		this.activity = activity;
	}
	@Override
	public final void onProgressChanged(WebView paramWebView, int paramInt) {
		super.onProgressChanged(paramWebView, paramInt);
		// The loading dialog stands in for a progress bar: it goes once the page is nearly done.
		if (paramInt > 96) {
			activity.loadingHelper.dismiss();
		}
	}
}
