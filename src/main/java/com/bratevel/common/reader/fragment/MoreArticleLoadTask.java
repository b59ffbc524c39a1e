/*
 * Fetches an article list off the main thread through cacheManager.getArticleListByFlag and hands
 * it to the fragment's adapter, appending it for load-more and replacing the list otherwise. The
 * returned next key is stored in fragment.pageKey, which MoreArticleListener reads to fetch the
 * next page.
 */
package com.bratevel.common.reader.fragment;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.bratevel.common.bean.ArticleBean;

final class MoreArticleLoadTask extends AsyncTask<Object, Void, Object> {
	/**
	 * 
	 * @param reload
	 *            如果没有数据，是否重试
	 */
	MoreArticleLoadTask(MoreArticleFragment1_w fragment, boolean reload, String keyword, String category, boolean isLoadMore) {
		this.fragment = fragment;
		retryOnEmpty = reload;
		this.keyword = keyword;
		this.category = category;
		this.isLoadMore = isLoadMore;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		// Cancellation still ends the refresh state, because onPostExecute skips all its work for
		// a cancelled task.
		fragment.listView.stopRefresh();
	}

	@Override
	protected final Object doInBackground(Object... params) {
		// retryOnEmpty is passed on as the cache call's first flag.
		return fragment.cacheManager.getArticleListByFlag(retryOnEmpty, keyword, category);
	}

	@Override
	protected final void onPostExecute(Object obj) {
		ArticleBean result = (ArticleBean) obj;
		super.onPostExecute(result);
		if (!isCancelled()) {
			if (isLoadMore)
				fragment.adapter.appendData(result, fragment.readStates);
			else
				fragment.adapter.resetData(result, fragment.readStates, null);

			// A null or empty result is requested again, passing false as the reload flag for
			// the repeat.
			if ((result == null || result.items == null || result.items.size() == 0) && retryOnEmpty) {
				// 没有数据的话再请求一次
				MoreArticleFragment1_w.loadArticles(fragment, isLoadMore, false, keyword, category);
			}

			// A null result clears the page key, which ends load-more.
			fragment.pageKey = result == null ? "" : result.nextKey;
			// pageKey and the no-more state come from this result even when a retry was just
			// requested.
			fragment.listView.stopRefresh();
			fragment.listView.setNoMoreData(TextUtils.isEmpty(fragment.pageKey));
		}

	}

	private final MoreArticleFragment1_w fragment;
	private final boolean retryOnEmpty;
	private final boolean isLoadMore;

	private final String category;

	private final String keyword;

}
