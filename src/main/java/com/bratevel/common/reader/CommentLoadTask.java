/*
 * Loads one page of comments for the activity's item off the UI thread. Mode 0 fetches from the
 * start and replaces the adapter's comments. Any other mode continues from activity.lastId,
 * appends the page and updates the list's no-more-data state.
 */
package com.bratevel.common.reader;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.bratevel.common.bean.ContentBean;
import com.bratevel.common.account.DataRepository;

final class CommentLoadTask extends AsyncTask {
	final CommentActivity activity;
	final int mode;
	CommentLoadTask(CommentActivity activity, int mode) {
		super();
		this.activity = activity;
		this.mode = mode;
	}
	@Override
	protected final Object doInBackground(Object[] params) {
		DataRepository helper = activity.helper;
		Context context = activity.getApplicationContext();
		// A null cursor requests the first page; lastId otherwise holds the cursor returned by the
		// previous load.
		String lastId = mode == 0 ? null : activity.lastId;
		return helper.getCommentList(activity.itemId, lastId, activity.itemType , 0);
	}
	@Override
	protected final void onPostExecute(Object result) {
		ContentBean item = (ContentBean) result;
		super.onPostExecute(item);
		activity.loadingHelper.dismiss();
		if (!isCancelled()) {
			if (item != null) {
				// Stored before branching, so the next paged load continues after this page in
				// either mode.
				activity.lastId = item.nextCursor;
				if (mode == 0) {
					activity.commentAdapter.setComments(item.comments);
					activity.commentAdapter.notifyDataSetChanged();
				} else {
					activity.commentAdapter.addComments(item.comments,true);
					activity.commentAdapter.notifyDataSetChanged();
					// An empty next cursor means no further page exists, so the list is marked as
					// having no more data.
					boolean noMoreData = item != null ? TextUtils
							.isEmpty(item.nextCursor) : true;
					activity.commentList.setNoMoreData(noMoreData);
				}
			}
		}
	}
	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
	}
}
