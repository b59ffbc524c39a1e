/*
 * Keeps the send button's colour in step with the comment input by checking the whole text after
 * each edit.
 */
package com.bratevel.common.reader;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import com.bratevel.common.util.AppUtils;

/**
 * The send button takes the theme colour while there is text to send, grey otherwise.
 */
final class CommentTextWatcher implements TextWatcher {
	final SendCommentActivity activity;
	CommentTextWatcher(SendCommentActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void afterTextChanged(Editable s) {
		// trim() makes whitespace-only input count as empty, so "   " turns the button grey just
		// as "" does.
		if (s.toString().trim().length() == 0) {
			activity.submitView.setTextColor(Color.GRAY);
		} else {
			activity.submitView.setTextColor(AppUtils.getThemeColor(activity));
		}
	}
	/**
	 * Only the final text matters, so the before and during callbacks are left empty.
	 */
	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}
	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
