package com.bratevel.newtoreader.view;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Links tapped in the article (images are wrapped in links) go to the webview's
 * ImageClickListener instead of being opened; a finished page is reported to its ReaderCallback.
 */
final class ContentViewClient extends WebViewClient {
	final ContentWebview webview;

	ContentViewClient(ContentWebview webview) {
		this.webview = webview;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (webview.imageClickListener != null) {
			webview.imageClickListener.onItemClick(view, url);
		}
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		if (webview.readerCallback != null) {
			webview.readerCallback.onContentReady();
		}
	}
}
