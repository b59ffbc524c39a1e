/*
 * Ties the about-us page's loading dialog to the WebView: shown when a page starts, dismissed when
 * it finishes.
 */
package com.bratevel.common.reader;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class AboutWebClient extends WebViewClient {
	final WebAboutUsActivity activity;
	AboutWebClient(WebAboutUsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onPageStarted(WebView paramWebView, String paramString,
			Bitmap paramBitmap) {
		super.onPageStarted(paramWebView, paramString, paramBitmap);
		activity.loadingHelper.show();
	}

	@Override
	public final void onPageFinished(WebView paramWebView, String paramString) {
		super.onPageFinished(paramWebView, paramString);
		// The chrome client's progress check can dismiss it earlier; whichever comes first closes
		// it.
		activity.loadingHelper.dismiss();
	}
}
