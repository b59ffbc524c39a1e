package com.bratevel.common.reader;

import com.bratevel.common.view.BackPressListener;

/**
 * Back pressed while the input has the keyboard closes the sheet the same way as the back key.
 */
final class CommentTextListener implements BackPressListener {
	final SendCommentActivity activity;
	CommentTextListener(SendCommentActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onBackPressed() {
		activity.fadeOutAndFinish();
	}
}
