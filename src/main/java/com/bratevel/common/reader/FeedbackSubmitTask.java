/*
 * Sends a feedback reply on a worker thread. On success it clears the input and reloads the thread
 * from the start.
 */
package com.bratevel.common.reader;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.bratevel.common.bean.FeedbackReplyBean;
import com.bratevel.common.util.AppUtils;

final class FeedbackSubmitTask extends AsyncTask {
	final BFeedbackDetialActivity activity;
	final String content;
	FeedbackSubmitTask(BFeedbackDetialActivity activity, String content) {
		super();
		this.activity = activity;
		this.content = content;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return activity.dataHelper.replyFeedback(activity.id, content, activity.boss);
	}
	@Override
	protected final void onPostExecute(Object result) {
		FeedbackReplyBean items = (FeedbackReplyBean) result;
		activity.progressHelper.dismiss();
		super.onPostExecute(items);
		if(!isCancelled()) {
			if(items != null) {
				if(items.status == 1) {
					activity.commentEdit.setText("");
					// A reply sent with no id starts a new thread, so the returned id is adopted
					// and boss is cleared for later replies.
					if(TextUtils.isEmpty(activity.id)) {
						activity.id = items.id;
						activity.boss = "";
					}
					// Cleared because FeedbackLoadTask treats an empty activity.searchKey as a
					// full reload that replaces messages and scrolls to the end.
					activity.searchKey = "";
					activity.loadComments(activity.id, activity.searchKey);
				} else {
					// Any status other than 1 keeps the typed text and shows the server's message.
					AppUtils.showToast(activity.activity, items.message);
				}
			}
		}
	}
	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
	}
}
