/*
 * Intercepts share links on the invitation page and opens the share UI for the URL they carry;
 * every other URL loads as usual.
 */
package com.bratevel.common.reader;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bratevel.common.codec.DecodeUtil;

final class InvitationWebViewClient extends WebViewClient {
	final InvitationActivity activity;
	InvitationWebViewClient(InvitationActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView paramWebView,
			String url) {
		if (url.startsWith("share://web?url=")) {
			String decodeUrl = url.substring(16, url.length());
			byte[] key = DecodeUtil.decode(decodeUrl);
			// The decoded bytes become the target URL, read with the platform default charset;
			// returning true stops the WebView from loading the share link.
			String actionUrl = new String(key);
			activity.showShare(actionUrl);
			return true;
		}
		return super.shouldOverrideUrlLoading(paramWebView, url);
	}

	@Override
	public final void onPageStarted(WebView paramWebView, String paramString,
			Bitmap paramBitmap) {
		super.onPageStarted(paramWebView, paramString, paramBitmap);
	}
}
