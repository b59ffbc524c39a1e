/*
 * Shows the shared loading dialog when a feedback page starts loading and hides it when loading
 * finishes.
 */
package com.bratevel.common.reader;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class FeedBackWebClient extends WebViewClient {
	final WebFeedBackActivity activity;
	FeedBackWebClient(WebFeedBackActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onPageStarted(WebView paramWebView, String paramString,
			Bitmap paramBitmap) {
		super.onPageStarted(paramWebView, paramString, paramBitmap);
		// Shown on each page start; FeedBackChromeClient may dismiss the same helper earlier, once
		// progress passes 96.
		activity.loadingHelper.show();
	}

	@Override
	public final void onPageFinished(WebView paramWebView, String paramString) {
		super.onPageFinished(paramWebView, paramString);
		activity.loadingHelper.dismiss();
	}
}
