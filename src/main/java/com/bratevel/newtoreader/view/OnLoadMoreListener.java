package com.bratevel.newtoreader.view;

/**
 * Asked for the next page of a MyHeaderListView, with that page's url.
 */
public interface OnLoadMoreListener {

	void onLoadMore(String nextPageUrl);
}
