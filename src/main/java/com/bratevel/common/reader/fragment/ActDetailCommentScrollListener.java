package com.bratevel.common.reader.fragment;

import android.text.TextUtils;
import android.widget.AbsListView;

/**
 * Loads the next page of comments when the list reaches its last row. `loaded` blocks a second
 * request until the running one has answered.
 */
final class ActDetailCommentScrollListener implements AbsListView.OnScrollListener {
	final ActDetailCommentFragment fragment;

	ActDetailCommentScrollListener(ActDetailCommentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE
				&& view.getLastVisiblePosition() == view.getCount() - 1
				&& !fragment.loaded && fragment.commentData != null
				&& !TextUtils.isEmpty(fragment.commentData.nextUrl)) {
			fragment.loaded = true;
			fragment.loadMore(1, fragment.commentData.nextUrl);
		}
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
	}
}
