/*
 * Rather than configuring the dialog it is given, its setup step sets the shared
 * AppState.isPlaying flag to true and closes the questionnaire activity.
 */
package com.bratevel.common.reader;

import android.app.Dialog;
import android.content.Context;

import com.bratevel.common.popup.CommonDialog;
import com.bratevel.common.util.AppState;

final class QuestionnaireDialog extends CommonDialog
{

	QuestionnaireDialog(WebQuestionnaireActivity webquestionnaireactivity, Context context)
	{
		super(context);
		activity = webquestionnaireactivity;
	}

	public final void setupDialog(Dialog dialog)
	{
		AppState.isPlaying = true;
		activity.closeActivity();
	}

	private final WebQuestionnaireActivity activity;
}
