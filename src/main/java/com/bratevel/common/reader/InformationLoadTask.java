package com.bratevel.common.reader;

import android.os.AsyncTask;

import com.bratevel.common.bean.ArticleBean;

/**
 * Loads the special section's news. Target 0 refreshes from the server (on the first load a
 * failed request falls back to the cached copy); target 1 fetches the page at currentPageId.
 */
final class InformationLoadTask extends AsyncTask {
	final SpecialActivityInformationActivity activity;
	final int target;
	final String currentPageId;
	final boolean isInit;
	final String sectionId;
	private boolean fromCache = false;

	InformationLoadTask(SpecialActivityInformationActivity activity, int target,
			String currentPageId, boolean isInit, String sectionId) {
		super();
		this.activity = activity;
		this.target = target;
		this.currentPageId = currentPageId;
		this.isInit = isInit;
		this.sectionId = sectionId;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		if (activity.dataManager == null) {
			return null;
		}
		if (target == 1) {
			return activity.dataManager.getNewsList(currentPageId, sectionId, null, -1L, -1L);
		}
		ArticleBean result = activity.dataManager.getSpecialList(false, sectionId);
		if (result == null && isInit && !isCancelled()) {
			fromCache = true;
			result = activity.dataManager.getSpecialList(true, sectionId);
		}
		return result;
	}

	@Override
	protected final void onPostExecute(Object result) {
		ArticleBean info = (ArticleBean) result;
		super.onPostExecute(info);
		activity.stopRefreshing();
		if (!isCancelled() && activity.listView != null) {
			activity.onInfoLoaded(info, target, fromCache);
		}
	}
}
