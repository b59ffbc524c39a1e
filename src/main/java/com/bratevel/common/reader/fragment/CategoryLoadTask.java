package com.bratevel.common.reader.fragment;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.bratevel.common.bean.ListInfo;
import com.bratevel.common.util.AppUtils;
import com.bratevel.mobileforzhydnew.reader.R;

/**
 * Loads one page of a section list. url is the list's request URL for the first page, or the
 * nextUrl of the last page for the following ones. A refresh reads the cached copy, shows it and
 * then loads the same page from the server.
 */
final class CategoryLoadTask extends AsyncTask<Void, Void, ListInfo> {

	final CategoryFragment1_w fragment;
	final boolean refresh;
	final String url;
	final boolean byUser;

	CategoryLoadTask(CategoryFragment1_w fragment, boolean refresh, String url, boolean byUser) {
		this.fragment = fragment;
		this.refresh = refresh;
		this.url = url;
		this.byUser = byUser;
	}

	@Override
	protected final ListInfo doInBackground(Void... params) {
		return fragment.loader.getMagazineByPageFlag(refresh, fragment.id, fragment.sort, url, false);
	}

	@Override
	protected final void onPostExecute(ListInfo info) {
		super.onPostExecute(info);
		if (isCancelled() || fragment.getActivity() == null) {
			return;
		}
		fragment.listView.stopRefresh();
		// The first page replaces the rows, a following page is appended.
		boolean firstPage = TextUtils.equals(url, fragment.requestUrl);
		if (info != null && info.items != null) {
			if (firstPage) {
				fragment.adapter.setItems(info.items);
			} else {
				fragment.adapter.appendItems(info.items);
			}
			// tag keeps the address of the next page for load-more.
			fragment.tag = info.nextUrl;
			fragment.listView.setNoMoreData(TextUtils.isEmpty(info.nextUrl));
		} else if (!refresh) {
			if (byUser) {
				AppUtils.showToastByResId(fragment.activity, R.string.tip_result_null_tip);
			}
			if (!firstPage) {
				fragment.listView.setNoMoreData(true);
			}
		}
		if (refresh) {
			fragment.startLoad(byUser, url, false);
		}
	}
}
