/*
 * Loads a page of interaction data off the main thread and applies it to
 * CultureHudongMyNewFragment. Mode 0 fetches from the start and replaces the list through
 * refreshData. Mode 1 fetches from keyword and appends to the adapter. Both store the returned
 * nextKey in listKey and tell the list view whether more data remains.
 */
package com.bratevel.common.company;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.bratevel.common.bean.MagazineInfo2;

final class HudongLoadTask extends AsyncTask {
	final CultureHudongMyNewFragment fragment;
	/**
	 * The only constructor sets this to false, so mode 0 stops the refresh indicator itself.
	 */
	final boolean isRefresh;
	final int mode;
	final String keyword;

	HudongLoadTask(CultureHudongMyNewFragment fragment, int mode, String keyword) {
		this.fragment = fragment;
		this.isRefresh = false;
		this.mode = mode;
		this.keyword = keyword;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		// mode 0 loads from the start, any other mode continues from the given key
		switch (mode) {
		case 0:
			return fragment.dataManager.getNewInteract(null);
		default:
			return fragment.dataManager.getNewInteract(keyword);
		}
	}

	@Override
	protected final void onPostExecute(Object result) {
		// Holds whether the latest next key is empty. The list view uses it as its no-more-data
		// flag.
		boolean fragmentReplaced = false;
		MagazineInfo2 bean = (MagazineInfo2) result;
		super.onPostExecute(bean);
		// A cancelled task still stops the refresh and updates the no-more-data state. It leaves
		// listKey and the list untouched.
		if (isCancelled()) {
			fragment.listView.stopRefresh();
			fragmentReplaced = bean != null ? TextUtils
					.isEmpty(bean.nextKey) : true;
			fragment.listView.setNoMoreData(fragmentReplaced);
		} else {
			switch (mode) {
			case 0:
				if (bean != null) {
					// A null result keeps the old listKey. The flag below then becomes true,
					// because a null bean counts as no more data.
					fragment.listKey = bean.nextKey;
				}
				fragment.refreshData(bean);
				if (!isRefresh)
					fragment.listView.stopRefresh();
				fragmentReplaced = bean != null ? TextUtils
						.isEmpty(fragment.listKey) : true;
				fragment.listView.setNoMoreData(fragmentReplaced);
				if (isRefresh && fragment.firstLoad) {
					fragment.listView.startRefresh();
					fragment.onRefresh(fragment.listView);
				}
				break;
			case 1:
				// A null result or null comments ends paging and leaves listKey as it was.
				if (bean != null && bean.comments != null) {
					fragment.listKey = bean.nextKey;
					fragment.adapter.appendData(bean);
					fragmentReplaced = bean != null ? TextUtils
							.isEmpty(bean.nextKey) : true;
					fragment.listView.setNoMoreData(fragmentReplaced);
				} else {
					fragment.listView.setNoMoreData(true);
				}
				break;
			}
		}
	}
}
