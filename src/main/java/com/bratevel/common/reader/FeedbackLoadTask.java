/*
 * Fetches a feedback thread for a feedback id and user id and merges it into the activity's list.
 * The pull-to-refresh indicator is stopped whether the load finishes or is cancelled.
 */
package com.bratevel.common.reader;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.bratevel.common.bean.CollectionBean;

final class FeedbackLoadTask extends AsyncTask {
	final BFeedbackDetialActivity activity;
	final String feedbackId;
	final String userId;
	FeedbackLoadTask(BFeedbackDetialActivity activity, String feedbackId, String userId) {
		super();
		this.activity = activity;
		this.feedbackId = feedbackId;
		this.userId = userId;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return activity.dataHelper.getFeedbackDetail(feedbackId, userId);
	}
	@Override
	protected final void onCancelled() {
		super.onCancelled();
		// Without this call, the refresh indicator would keep spinning after a cancel.
		activity.listView.stopRefresh();
	}
	@Override
	protected final void onPostExecute(Object result) {
		CollectionBean items = (CollectionBean) result;
		super.onPostExecute(items);
		activity.listView.stopRefresh();
		if (!isCancelled() && items != null) {
			if(items != null && items.list != null && !items.list.isEmpty()) {
				// An empty searchKey means a fresh load, so messages are replaced and the list
				// scrolls to the last one; otherwise the page is placed in front of the existing
				// messages.
				if(TextUtils.isEmpty(activity.searchKey)) {
					activity.adapter.setMessages(items.list);
					int last = activity.adapter.getCount() - 1;
					// Clamped so that an empty adapter scrolls to 0 rather than -1.
					last = Math.max(last, 0);
					activity.listView.smoothScrollToPosition(last);
				} else {
					activity.adapter.prependMessages(items.list);
				}
			}
			// Updated even when the page is empty, so the next load uses the key the server
			// returned.
			activity.searchKey = items.lastKey;
		}
	}
	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
	}
}
