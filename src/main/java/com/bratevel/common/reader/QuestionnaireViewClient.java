package com.bratevel.common.reader;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bratevel.common.util.AppUtils;

final class QuestionnaireViewClient extends WebViewClient
{
	QuestionnaireViewClient(WebQuestionnaireActivity webquestionnaireactivity)
	{
		super();
		activity = webquestionnaireactivity;
	}

	public final void onPageStarted(WebView webview, String s, Bitmap bitmap)
	{
		super.onPageStarted(webview, s, bitmap);
	}

	public final boolean shouldOverrideUrlLoading(WebView webview, String s)
	{
		if(s.contains("action://end"))
		{
			AppUtils.showToastIfNotEmpty("\u6D3B\u52A8\u5DF2\u7ED3\u675F\uFF01", activity.activity);
			activity.closeActivity();
		}
		else if(s.contains("action://joined"))
		{
			AppUtils.showToastIfNotEmpty("\u60A8\u5DF2\u53C2\u52A0\u8FC7\u672C\u6B21\u6D3B\u52A8\uFF01", activity.activity);
			activity.closeActivity();
		} 
		else
		{
			// All other URLs fall through to default handling. A URL containing "wenjuan" also
			// starts polling the questionnaire's progress, but only when a questionnaire id is set.
			if(s.contains("wenjuan") && !TextUtils.isEmpty(activity.questionnaireId))
			{
				WebQuestionnaireActivity.startProgressTracker(activity);
			}
			return super.shouldOverrideUrlLoading(webview, s);
		}
		return true;
	}

	private final WebQuestionnaireActivity activity;
}
