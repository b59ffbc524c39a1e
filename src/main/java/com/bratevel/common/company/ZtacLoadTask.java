/*
 * Fetches a page of enterprise messages in the background and applies it to the fragment's list
 * view. Type 0 replaces the shown data, and type 1 appends a further page to the fragment's bean.
 * A non-zero type with a keyword passes that keyword to getEnterpriseMessages; otherwise null is
 * passed. After each result the no-more-data flag follows whether the result has a next url.
 */
package com.bratevel.common.company;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.bratevel.common.bean.ArticleSummaryBean;

final class ZtacLoadTask extends AsyncTask {

	final CultureZTACFragment fragment;
	final int type;
	final String mKeyword;
	final boolean refresh;

	ZtacLoadTask(
			CultureZTACFragment culturezacfragment, int i,
			String s, boolean flag) {
		fragment = culturezacfragment;
		type = i;
		mKeyword = s;
		refresh = flag;
	}

	@Override
	protected final Object doInBackground(Object aobj[]) {
		if (type != 0 && !TextUtils.isEmpty(mKeyword))
			return fragment.dataHelper.getEnterpriseMessages(mKeyword, refresh,
					fragment.target);
		else
			return fragment.dataHelper.getEnterpriseMessages(null, refresh, fragment.target);
	}

	@Override
	protected final void onPostExecute(Object obj) {
		// flag stays true, meaning no more data, unless the result carries a non-empty nextUrl.
		boolean flag = true;
		ArticleSummaryBean articlesummarybean = (ArticleSummaryBean) obj;
		super.onPostExecute(articlesummarybean);
		if (isCancelled()) {
			fragment.listView.stopRefresh();
			if (articlesummarybean != null) {
				if (!TextUtils.isEmpty(articlesummarybean.nextUrl))
					flag = false;
			} else {
				flag = true;
			}
			fragment.listView.setNoMoreData(flag);
		} else {
			switch (type) {
			case 0:
				fragment.setBean(articlesummarybean);
				// The spinner is stopped here only when refresh is off.
				if (!refresh)
					fragment.listView.stopRefresh();
				if (articlesummarybean != null) {
					if (!TextUtils.isEmpty(articlesummarybean.nextUrl))
						flag = false;
				} else {
					flag = true;
				}
				fragment.listView.setNoMoreData(flag);
				// A refresh during the first load shows the spinner and starts the fragment's own
				// refresh, which runs a further load.
				if (refresh && fragment.firstLoad) {
					fragment.listView.startRefresh();
					fragment.onRefresh(fragment.listView);
				}
				break;
			case 1:
				// append the next page to the current data
				if (articlesummarybean != null
						&& articlesummarybean.items != null) {
					// The bean takes this page's nextUrl and items, and setBean then redisplays
					// the grown bean.
					fragment.bean.nextUrl = articlesummarybean.nextUrl;
					fragment.bean.items
							.addAll(articlesummarybean.items);
					fragment.setBean(fragment.bean);
					if (articlesummarybean != null) {
						if (!TextUtils.isEmpty(articlesummarybean.nextUrl))
							flag = false;
					} else {
						flag = true;
					}
					fragment.listView.setNoMoreData(flag);
				} else {
					// A null result or a null item list marks the end of the data.
					fragment.listView.setNoMoreData(true);
				}
				break;
			}
			return;
		}
	}
}
