/*
 * Posts a new comment with the given text for the activity's item on a worker thread. On success
 * the comment is shown at the top of the list.
 */
package com.bratevel.common.reader;

import android.app.Activity;
import android.os.AsyncTask;

import com.bratevel.common.bean.CommentBean2;
import com.bratevel.common.account.DataRepository;
import com.bratevel.common.util.AppUtils;

final class CommentSubmitTask extends AsyncTask {
	final CommentActivity activity;
	final String content;
	CommentSubmitTask(CommentActivity activity, String content) {
		super();
		this.activity = activity;
		this.content = content;
	}
	@Override
	protected final Object doInBackground(Object[] params) {
		DataRepository helper = activity.helper;
		Activity activityAc = activity.activity;
		return helper.postComment(activity.itemId, content, activity.itemType, 0, null);
	}
	@Override
	protected final void onPostExecute(Object result) {
		CommentBean2 item = (CommentBean2) result;
		// Dismissed first, so the indicator clears even when the result is null.
		activity.loadingHelper.dismiss();
		super.onPostExecute(item);
		if (!isCancelled()) {
			if (item != null) {
				// Status 1 is success; any other status shows the server's message and keeps the
				// typed text.
				if (item.status == 1) {
					AppUtils.showToast(activity.activity, "");
					activity.commentInput.setText("");
					// The new comment goes in at index 0 of the activity's list and is also passed
					// to the adapter.
					activity.comments.add(0, item);
					activity.commentAdapter.addComment(item);
				} else {
					AppUtils.showToast(activity.activity, item.message);
				}
			}
		}
	}
	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
	}
}
