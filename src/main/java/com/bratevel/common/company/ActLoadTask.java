/*
 * Loads one page of the company activity list off the main thread through the fragment's store and
 * applies it to the fragment's list view. doInBackground turns the store's summary into
 * CultureData. onPostExecute either replaces the shown data (position 0) or, for any other
 * position, appends to fragment.data.
 */
package com.bratevel.common.company;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.bratevel.common.bean.ArticleSummaryBean;
import com.bratevel.common.bean.CultureData;

/**
 * 企业活动列表。 Position 0 loads the first page (the first load from the cache, then a refresh from the
 * server when the cache is stale or empty), position 1 the page at start.
 */
final class ActLoadTask extends AsyncTask<Void, Void, CultureData> {
	final CultureActFragment fragment;
	final int position;
	final String start;
	final boolean showLoadView;

	ActLoadTask(CultureActFragment fragment, int position, String start, boolean showLoadView) {
		this.fragment = fragment;
		this.position = position;
		this.start = start;
		this.showLoadView = showLoadView;
	}

	@Override
	protected final CultureData doInBackground(Void... params) {
		// A null start asks the store for the first page; later pages pass the cursor saved from
		// the previous result.
		ArticleSummaryBean result = fragment.store.getActionList(position == 0 ? null : start, showLoadView,
				fragment.target, 0);
		// A null summary becomes a null result, which onPostExecute reads as no more data.
		if (result == null) {
			return null;
		}
		CultureData data = new CultureData();
		data.list = result.items;
		data.nextStart = result.nextUrl;
		return data;
	}

	@Override
	protected final void onPostExecute(CultureData result) {
		super.onPostExecute(result);
		// Results that arrive after cancel, or while the fragment has no list view, are dropped.
		if (isCancelled() || fragment.listView == null) {
			return;
		}
		fragment.listView.stopRefresh();
		// An empty or missing cursor turns off loading more, e.g. nextStart "" gives
		// setNoMoreData(true).
		fragment.listView.setNoMoreData(result == null || TextUtils.isEmpty(result.nextStart));
		if (position == 0) {
			fragment.showData(result);
			// The first load, or a first page that came back without a list, triggers one auto
			// refresh; firstLoad is cleared so later successful loads don't.
			if (showLoadView && (fragment.firstLoad || result == null || result.list == null)) {
				fragment.firstLoad = false;
				fragment.listView.autoRefresh();
			}
		} else if (result != null && result.list != null && fragment.data != null) {
			// The next page is added to the existing list in place and the cursor advances; a
			// failed page leaves the list as it was.
			fragment.data.list.addAll(result.list);
			fragment.data.nextStart = result.nextStart;
			fragment.showData(fragment.data);
		}
	}
}
