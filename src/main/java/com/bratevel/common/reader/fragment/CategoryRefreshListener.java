package com.bratevel.common.reader.fragment;

import com.bratevel.xlistview.view.XListView;
import com.bratevel.xlistview.view.XListViewListener;

/**
 * Pull to refresh reloads the first page; load-more asks for the page after the last one shown.
 */
final class CategoryRefreshListener implements XListViewListener {
	final CategoryFragment1_w fragment;

	CategoryRefreshListener(CategoryFragment1_w fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onRefresh(XListView listView) {
		CategoryFragment1_w.loadPage(fragment, true, fragment.requestUrl);
	}

	@Override
	public final void onLoadMore(XListView listView) {
		CategoryFragment1_w.loadPage(fragment, true, fragment.tag);
	}
}
