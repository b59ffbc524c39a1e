package com.bratevel.xlistview.view;

/**
 * Callbacks of XListView: pull to refresh and load more.
 */
public interface XListViewListener {

	void onRefresh(XListView listView);

	void onLoadMore(XListView listView);
}
