/*
 * Intercepts the questionnaire page's join signal URL and leaves every other navigation to the
 * default web view handling.
 */
package com.bratevel.common.reader;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bratevel.common.util.AppUtils;

final class QuestionWebViewClient extends WebViewClient {
	final CultureQuestionActivity activity;
	QuestionWebViewClient(CultureQuestionActivity activity) {
		super();
		this.activity = activity;
	}
	@Override
	public final boolean shouldOverrideUrlLoading(WebView paramWebView, String url) {
		if (url.startsWith("action://joined")) {
			AppUtils.showToast(activity, "参与调研成功");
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
