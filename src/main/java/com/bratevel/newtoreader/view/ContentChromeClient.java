package com.bratevel.newtoreader.view;

import android.webkit.WebChromeClient;

/**
 * Having a chrome client lets the article page's JavaScript dialogs and console run with the
 * default handling.
 */
final class ContentChromeClient extends WebChromeClient {
	final ContentWebview webview;

	ContentChromeClient(ContentWebview webview) {
		this.webview = webview;
	}
}
