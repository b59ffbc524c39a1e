package com.bratevel.common.reader.fragment;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Closes the loading window once the page has fully loaded.
 */
final class WebChromeListener extends WebChromeClient {
	final BaokanFragment fragment;

	WebChromeListener(BaokanFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		if (newProgress >= 100) {
			fragment.progressHelper.dismiss();
		}
	}
}
