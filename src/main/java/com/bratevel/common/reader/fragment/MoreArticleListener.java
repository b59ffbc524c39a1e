/*
 * Connects XListView gestures to MoreArticleFragment1_w.loadArticles: a refresh reloads from
 * fragment.url, and load-more continues from fragment.pageKey.
 */
package com.bratevel.common.reader.fragment;

import android.text.TextUtils;

import com.bratevel.xlistview.view.XListView;
import com.bratevel.xlistview.view.XListViewListener;

final class MoreArticleListener implements XListViewListener {

	private final MoreArticleFragment1_w fragment;

	MoreArticleListener(MoreArticleFragment1_w fragment1) {
		this.fragment = fragment1;
	}

	@Override
	public void onRefresh(XListView listView1) {
		MoreArticleFragment1_w.loadArticles(fragment, false, false, fragment.url, fragment.cid);

	}

	@Override
	public void onLoadMore(XListView listView1) {
		// An empty page key means the last page was reached, so load-more only marks the list as
		// exhausted.
		if (!TextUtils.isEmpty(fragment.pageKey))
			MoreArticleFragment1_w.loadArticles(fragment, true, false, fragment.pageKey, fragment.cid);
		else
			fragment.listView.setNoMoreData(true);
	}

}
