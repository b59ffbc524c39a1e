package com.bratevel.common.reader.fragment;

import android.os.AsyncTask;

import com.bratevel.common.bean.ListBean;

/**
 * Reloads the first page of the company list in the background and shows it.
 */
final class CompanyReloadTask extends AsyncTask<Void, Void, ListBean> {
	final CompanyListFragment fragment;

	CompanyReloadTask(CompanyListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected final ListBean doInBackground(Void... params) {
		return fragment.cacheManager.getCompanyAvailable(null);
	}

	@Override
	protected final void onPostExecute(ListBean result) {
		super.onPostExecute(result);
		if (isCancelled()) {
			return;
		}
		CompanyListFragment.clearFirstLoad(fragment);
		if (result != null && result.items != null) {
			fragment.showPageInfo(result);
		}
	}
}
