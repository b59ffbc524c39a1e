/*
 * WebViewClient for BrowseActivity that keeps default URL handling and logs the URL of each page
 * as it starts loading.
 */
package com.bratevel.common.reader;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bratevel.common.log.LogUtil;

final class BrowseWebViewClient extends WebViewClient {
	final BrowseActivity activity;
	BrowseWebViewClient(BrowseActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView paramWebView, String url) {
		// Delegating to the base class leaves every URL for the WebView to load itself.
		return super.shouldOverrideUrlLoading(paramWebView, url);
	}

	@Override
	public final void onPageStarted(WebView paramWebView, String paramString,
			Bitmap paramBitmap) {
		super.onPageStarted(paramWebView, paramString, paramBitmap);
		// Only the started URL is logged, under an empty tag.
		LogUtil.info("", paramString);
	}
}
