/*
 * Mirrors the load progress of the questionnaire web view onto the activity's progress bar.
 */
package com.bratevel.common.reader;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class QuestionWebChromeClient extends WebChromeClient {
	final CultureQuestionActivity activity;
	QuestionWebChromeClient(CultureQuestionActivity activity) {
		super();
		this.activity = activity;
	}
	@Override
	public final void onProgressChanged(WebView paramWebView, int paramInt) {
		super.onProgressChanged(paramWebView, paramInt);
		// Progress runs from 0 to 100. Anything above 96 hides the bar, so 97 already counts as
		// loaded, while 96 still shows the bar at that value.
		if (paramInt > 96) {
			activity.progressBar.setVisibility(View.GONE);
		} else {
			activity.progressBar.setVisibility(View.VISIBLE);
			activity.progressBar.setProgress(paramInt);
		}
	}
}
