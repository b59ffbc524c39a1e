package com.bratevel.common.reader;

import android.text.TextUtils;

import com.bratevel.common.account.ProgressListener;
import com.bratevel.common.util.AppUtils;

/**
 * Reacts to questionnaire progress reports by showing a toast or a message dialog; two of its
 * three branches also close the questionnaire activity.
 */
final class QuestionnaireTrackListener extends Object implements ProgressListener
{
	
	QuestionnaireTrackListener(WebQuestionnaireActivity webquestionnaireactivity)
	{
		activity = webquestionnaireactivity;
	}

	// shows the message and closes, unless dT != 0 and collT == 1, where the result is handed on
	public final void onProgress(int dT, int collT, String s)
	{
		if (dT == 0)
		{
			// With dT 0, an empty message skips the toast but the activity still closes; the third
			// branch toasts without this check.
			if (!TextUtils.isEmpty(s))
			{
				AppUtils.showToast(activity.getApplicationContext(), s);
			}
			activity.closeActivity();
		} else
		if (collT == 1)
		{
			WebQuestionnaireActivity.showMessageDialog(activity, s);
		} else
		{
			AppUtils.showToast(activity.getApplicationContext(), s);
			activity.closeActivity();
		}
	}
	
	private final WebQuestionnaireActivity activity;
}
