/*
 * Loads an action list for CultureActFragment1 off the main thread and applies the result to the
 * fragment's list view on the UI thread. The type picks the mode: 0 replaces the shown data, and 1
 * appends the next page to fragment.data. The background step reads fragment.dbHelper, target and
 * from. The post step writes the fragment's data and its list view state.
 */
package com.bratevel.common.company;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.bratevel.common.bean.ArticleSummaryBean;

final class CultureActLoadTask extends AsyncTask {
	final CultureActFragment1 fragment;
	final boolean refresh;
	final int type;
	final String keyword;

	CultureActLoadTask(final CultureActFragment1 fragment, int type,
			String keyword, boolean refresh) {
		this.fragment = fragment;
		this.type = type;
		this.keyword = keyword;
		this.refresh = refresh;
	}

	@Override
	protected final Object doInBackground(Object[] arg0) {
		// Only a non-zero type with a non-empty keyword passes the keyword on, so type 0 always
		// queries with null.
		return ((type != 0) && !TextUtils.isEmpty(keyword)) ? fragment.dbHelper
				.getActionList(keyword, refresh, fragment.target, fragment.from)
				: fragment.dbHelper.getActionList(null, refresh, fragment.target,
						fragment.from);
	}

	@Override
	protected final void onPostExecute(Object data) {
		ArticleSummaryBean rec = (ArticleSummaryBean) data;
		super.onPostExecute(rec);
		if (isCancelled()) {
			fragment.listView.stopRefresh();
			// A cancelled task still stops the refresh indicator and sets the no-more-data flag,
			// and a null result counts as no more data.
			fragment.listView.setNoMoreData(rec != null ? TextUtils.isEmpty(rec.nextUrl)
					: true);
		} else {
			switch (type) {
			case 0: {
				fragment.setData(rec);
				if (!refresh)
					fragment.listView.stopRefresh();
				fragment.listView.setNoMoreData(rec != null ? TextUtils
						.isEmpty(rec.nextUrl) : true);
				// A refresh result on first load shows the refreshing state and refreshes from
				// the server.
				if (refresh && fragment.firstLoad) {
					fragment.listView.startRefresh();
					fragment.onRefresh(fragment.listView);
				}

			}
				break;
			case 1:
				// Appending needs fragment.data and its items list to be non-null, because rec's
				// items are added into them.
				if (rec != null && rec.items != null) {
					fragment.data.nextUrl = rec.nextUrl;
					fragment.data.items.addAll(rec.items);
					fragment.setData(fragment.data);
					fragment.listView.setNoMoreData(rec != null ? TextUtils
							.isEmpty(rec.nextUrl) : true);
				} else {
					fragment.listView.setNoMoreData(true);
				}
				break;

			}
		}
	}
}
