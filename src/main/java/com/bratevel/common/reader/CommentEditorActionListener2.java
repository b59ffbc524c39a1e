/*
 * Keyboard action handler for the comment input: pressing the soft keyboard's send key calls
 * SendCommentActivity.submitComment.
 */
package com.bratevel.common.reader;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class CommentEditorActionListener2 implements TextView.OnEditorActionListener {
	final SendCommentActivity activity;
	CommentEditorActionListener2(SendCommentActivity activity) {
		this.activity = activity;
	}
	@Override
	public final boolean onEditorAction(TextView paramTextView, int paramInt, KeyEvent paramKeyEvent) {
		if(paramInt == EditorInfo.IME_ACTION_SEND) {
			activity.submitComment();
		}
		// Returning false leaves the action unconsumed, so the editor's default handling still
		// runs after a send.
		return false;
	}
}
