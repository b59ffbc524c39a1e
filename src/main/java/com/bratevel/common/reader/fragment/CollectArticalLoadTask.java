/*
 * Loads favourite articles off the main thread through the fragment's loader, then updates the
 * list on the main thread. Mode 0 replaces the content through applyResult and toggles the empty
 * view. Mode 1 appends the page and advances collectInfo.nextPage.
 */
package com.bratevel.common.reader.fragment;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import com.bratevel.common.bean.SubjectInfo;

/**
 * 收藏文章列表：mode 0 加载首页，1 加载下一页（collectInfo.nextPage）。
 */
final class CollectArticalLoadTask extends AsyncTask<Void, Void, SubjectInfo> {
	private static final String LIST_URL = "http://api.example/v1/user/list";

	final CollectArticalFragment fragment;
	final int mode;

	CollectArticalLoadTask(CollectArticalFragment fragment, int mode) {
		this.fragment = fragment;
		this.mode = mode;
	}

	@Override
	protected final SubjectInfo doInBackground(Void... params) {
		// Any mode other than 0 reads nextPage, so it depends on collectInfo being set by an
		// earlier mode-0 load.
		String url = mode == 0 ? LIST_URL : fragment.collectInfo.nextPage;
		return fragment.loader.getMessageByKey(false, url, "article", "favorite");
	}

	@Override
	protected final void onPostExecute(SubjectInfo result) {
		super.onPostExecute(result);
		// The refresh indicator stops before the cancel check, so it stops on every path through
		// this method.
		fragment.listView.stopRefresh();
		if (isCancelled()) {
			return;
		}
		if (mode == 0) {
			CollectArticalFragment.applyResult(fragment, result);
			// For example, a null result and a result with zero items both show the empty view.
			boolean empty = result == null || result.items == null || result.items.size() == 0;
			fragment.emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
		} else if (result != null && result.items != null) {
			// The next page is appended to the rows already shown.
			fragment.collectInfo.items.addAll(result.items);
			fragment.collectInfo.nextPage = result.nextPage;
			fragment.adapter.setData(fragment.collectInfo.items);
		}
		// A null result or an empty next link turns off load-more. For example, a last page whose
		// nextPage is empty ends paging.
		fragment.listView.setNoMoreData(result == null || TextUtils.isEmpty(result.nextPage));
	}
}
