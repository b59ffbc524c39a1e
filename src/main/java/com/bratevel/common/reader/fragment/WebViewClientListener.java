package com.bratevel.common.reader.fragment;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Links open inside the same WebView; the loading window shows while a page starts.
 */
final class WebViewClientListener extends WebViewClient {
	final BaokanFragment fragment;

	WebViewClientListener(BaokanFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		fragment.progressHelper.show();
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
