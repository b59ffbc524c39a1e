/*
 * Fetches the first page of announcements off the main thread and hands them to
 * CompanyGongGaoFragment wrapped in a CompanyInfoBean. The fragment's firstLoad flag selects the
 * request mode, and clearFirstLoad clears it once a result has been shown.
 */
package com.bratevel.common.reader.fragment;

import android.os.AsyncTask;

import com.bratevel.common.bean.ArticleSummaryBean;
import com.bratevel.common.bean.CompanyInfoBean;

/**
 * Loads the company's announcements. A cached copy is used while the company's cache has not
 * expired.
 */
final class CompanyGongGaoLoadTask extends AsyncTask<Void, Void, CompanyInfoBean> {
	final CompanyGongGaoFragment fragment;
	final String companyId;

	CompanyGongGaoLoadTask(CompanyGongGaoFragment fragment, String companyId) {
		this.fragment = fragment;
		this.companyId = companyId;
	}

	@Override
	protected final CompanyInfoBean doInBackground(Void... params) {
		// While firstLoad is true the second argument is false, and every later load passes true.
		// Page 1 and the trailing 0 are fixed.
		ArticleSummaryBean result = fragment.dataManager.getAnnouncementList(null, !fragment.firstLoad, 1, 0);
		// A null response reaches onPostExecute as null, and showCompanyData then receives that
		// null.
		if (result == null) {
			return null;
		}
		CompanyInfoBean info = new CompanyInfoBean();
		info.items = result.items;
		return info;
	}

	@Override
	protected final void onPostExecute(CompanyInfoBean info) {
		super.onPostExecute(info);
		// A cancelled task, or a fragment whose list view is gone, changes nothing, and firstLoad
		// stays set.
		if (isCancelled() || fragment.bannerListView == null) {
			return;
		}
		fragment.bannerListView.stopRefresh();
		fragment.showCompanyData(info);
		CompanyGongGaoFragment.clearFirstLoad(fragment);
	}
}
