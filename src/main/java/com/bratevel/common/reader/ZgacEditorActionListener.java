/*
 * Submits the comment when the keyboard's send action is pressed.
 */
package com.bratevel.common.reader;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class ZgacEditorActionListener implements TextView.OnEditorActionListener {
	final SendZGACActivity activity;
	ZgacEditorActionListener(SendZGACActivity activity) {
		this.activity = activity;
	}
	@Override
	public final boolean onEditorAction(TextView paramTextView, int paramInt, KeyEvent paramKeyEvent) {
		if(paramInt == EditorInfo.IME_ACTION_SEND) {
			activity.submitComment();
		}
		// Returning false leaves the action unconsumed, so the editor's default handling still
		// runs after submitComment.
		return false;
	}
}
