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
		// Pull-to-refresh starts again from fragment.url, as a fresh load rather than an append.
		fragment.requestArticles(false, false, fragment.url, fragment.cid);

	}

	@Override
	public void onLoadMore(XListView listView1) {
		// An empty nextPage means the last page was reached, so load-more is turned off instead of
		// sending a request.
		if (!TextUtils.isEmpty(fragment.nextPage))
			fragment.requestArticles(true, false, fragment.nextPage, fragment.cid);
		else
			fragment.listView.setNoMoreData(true);
	}

}
