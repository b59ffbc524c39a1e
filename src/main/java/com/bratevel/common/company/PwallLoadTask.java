/*
 * Loads the photo list for the fragment's target in the background and hands the result to the
 * album adapter. The refresh flag is passed through to getPhotoList, and a task run with it set
 * starts one more load with it cleared after showing its result.
 */
package com.bratevel.common.company;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.bratevel.common.bean.ArticleSummaryBean;

final class PwallLoadTask extends AsyncTask {

	final CulturePwallFragment1 fragment;
	final int type;
	final String mKeyword;
	final boolean refresh;

	PwallLoadTask(CulturePwallFragment1 culturepwallfragment1, boolean flag) {
		fragment = culturepwallfragment1;
		// This constructor always sets type 0 and no keyword, so every task built here loads the
		// list without a keyword.
		type = 0;
		mKeyword = null;
		refresh = flag;
	}

	@Override
	protected final Object doInBackground(Object aobj[]) {
		if (type != 0 && !TextUtils.isEmpty(mKeyword))
			return fragment.dataHelper.getPhotoList(mKeyword, refresh, fragment.target);
		else
			return fragment.dataHelper.getPhotoList(null, refresh, fragment.target);
	}

	@Override
	protected final void onPostExecute(Object obj) {
		ArticleSummaryBean articlesummarybean = (ArticleSummaryBean) obj;
		super.onPostExecute(articlesummarybean);
		if (!isCancelled() && !isCancelled())
			if (type == 0) {
				// A null result is passed on too, and the adapter then shows no rows.
				fragment.adapter.setData(articlesummarybean);
				if (articlesummarybean != null && !TextUtils.isEmpty(articlesummarybean.nextUrl))
					;
				// A result from the cache is followed by a load from the server.
				if (refresh)
					fragment.loadData(false);
			}
	}
}
