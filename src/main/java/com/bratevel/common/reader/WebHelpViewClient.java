/*
 * WebView client for the help screen; each override only calls the default WebViewClient method,
 * so pages load, report errors and follow links as a plain WebView does.
 */
package com.bratevel.common.reader;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class WebHelpViewClient extends WebViewClient
{

	WebHelpViewClient(WebHelpActivity webhelpactivity)
	{
		super();
		activity = webhelpactivity;
	}

	public final void onPageFinished(WebView webview, String s)
	{
		super.onPageFinished(webview, s);
	}

	public final void onPageStarted(WebView webview, String s, Bitmap bitmap)
	{
		super.onPageStarted(webview, s, bitmap);
	}

	public final void onReceivedError(WebView webview, int i, String s, String s1)
	{
		super.onReceivedError(webview, i, s, s1);
	}

	/**
	 * The default result lets the WebView load the URL itself.
	 */
	public final boolean shouldOverrideUrlLoading(WebView webview, String s)
	{
		return super.shouldOverrideUrlLoading(webview, s);
	}

	private final WebHelpActivity activity;
}
