/*
 * Loads favourite magazines off the main thread through the fragment's loader, then updates the
 * list on the main thread. Mode 0 replaces the content through applyResult and toggles the empty
 * view. Mode 1 appends the page and advances collectInfo.nextUrl.
 */
package com.bratevel.common.reader.fragment;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import com.bratevel.common.bean.ListInfo;

/**
 * 收藏杂志列表：mode 0 加载首页，1 从 collectInfo.nextUrl 加载下一页。
 */
final class CollectBookLoadTask extends AsyncTask<Void, Void, ListInfo> {
	private static final String LIST_URL = "http://api.example/v1/user/list";
	final CollectBookFragment_w fragment;
	final int mode;

	CollectBookLoadTask(CollectBookFragment_w fragment, int mode) {
		this.fragment = fragment;
		this.mode = mode;
	}

	@Override
	protected final ListInfo doInBackground(Void... params) {
		// Any mode other than 0 reads nextUrl, so it depends on collectInfo being set by an
		// earlier mode-0 load.
		String url = mode == 0 ? LIST_URL : fragment.collectInfo.nextUrl;
		return fragment.loader.getMagazineByKey(false, "magazine", "favorite", url);
	}

	@Override
	protected final void onPostExecute(ListInfo result) {
		super.onPostExecute(result);
		// The refresh indicator stops before the cancel check, so it stops on every path through
		// this method.
		fragment.listView.stopRefresh();
		if (isCancelled()) {
			return;
		}
		if (mode == 0) {
			CollectBookFragment_w.applyResult(fragment, result);
			// For example, a null result and a result with zero items both show the empty view.
			boolean empty = result == null || result.items == null || result.items.size() == 0;
			fragment.emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
		} else if (result != null && result.items != null) {
			// The next page is appended to the rows already shown.
			fragment.collectInfo.items.addAll(result.items);
			fragment.collectInfo.nextUrl = result.nextUrl;
			fragment.adapter.setData(fragment.collectInfo.items);
		}
		// A null result or an empty nextUrl turns off load-more. For example, a final page with no
		// next link ends paging.
		fragment.listView.setNoMoreData(result == null || TextUtils.isEmpty(result.nextUrl));
	}
}
