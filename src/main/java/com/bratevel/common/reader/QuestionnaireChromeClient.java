/*
 * Mirrors the questionnaire page's load progress in the activity's progress bar.
 */
package com.bratevel.common.reader;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class QuestionnaireChromeClient extends WebChromeClient
{
	QuestionnaireChromeClient(WebQuestionnaireActivity webquestionnaireactivity)
	{
		super();
		activity = webquestionnaireactivity;
	}

	public final void onProgressChanged(WebView webview, int i)
	{
		super.onProgressChanged(webview, i);
		// Above 96 the bar is removed (GONE); at 96 or below it is shown with that value, e.g. 50
		// sets progress to 50.
		if (i > 96)
		{
			activity.progressBar.setVisibility(8);
		} else
		{
			activity.progressBar.setVisibility(0);
			activity.progressBar.setProgress(i);
		}
	}

	private final WebQuestionnaireActivity activity;
}
