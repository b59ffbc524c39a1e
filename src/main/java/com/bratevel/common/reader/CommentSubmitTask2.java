/*
 * Posts one comment in the background with the article id, target and comment id read from
 * SendCommentActivity, then handles the reply on the UI thread. On status 1 it clears the input,
 * resets AppState.currentUrl, returns RESULT_OK and finishes; any other status toasts the server's
 * message.
 */
package com.bratevel.common.reader;

import android.app.Activity;
import android.os.AsyncTask;

import com.bratevel.common.bean.CommentBean2;
import com.bratevel.common.util.AppState;
import com.bratevel.common.util.AppUtils;

final class CommentSubmitTask2 extends AsyncTask {
	final SendCommentActivity activity;
	final String content;
	final int commentType;
	CommentSubmitTask2(SendCommentActivity activity, String content, int commentType) {
		super();
		this.activity = activity;
		this.content = content;
		this.commentType = commentType;
	}
	@Override
	protected final Object doInBackground(Object[] params) {
		// The returned object is cast to CommentBean2 in onPostExecute.
		return activity.dataManager.postComment(activity.articleId, content, commentType,
				activity.target, activity.commentId);
	}
	@Override
	protected final void onPostExecute(Object result) {
		CommentBean2 item = (CommentBean2) result;
		// Dismissed before the cancel and null checks, so the progress dialog closes on every
		// outcome.
		activity.progressHelper.dismiss();
		super.onPostExecute(item);
		if (!isCancelled() && item != null) {
			if (item.status == 1) {
				AppUtils.showToast(activity, "评论成功");
				// The sent text is no draft any more: finish() keeps only non-empty text.
				activity.commentEdit.setText("");
				AppState.currentUrl = null;
				activity.setResult(Activity.RESULT_OK);
				activity.finish();
			} else {
				AppUtils.showToast(activity, item.message);
			}
		}
	}
}
