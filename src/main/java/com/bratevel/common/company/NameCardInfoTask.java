/*
 * Fetches the owner file in the background. The result is stored as the fragment's departmentData
 * only when it is non-null and AppUtils.hasListData accepts it. Otherwise departmentData is reset
 * to null.
 */
package com.bratevel.common.company;

import android.os.AsyncTask;

import com.bratevel.common.bean.DownloadInfo;
import com.bratevel.common.util.AppUtils;

/**
 * 查询部门信息
 */
final class NameCardInfoTask extends AsyncTask {

	final CultureNameCardFragment fragment;

	NameCardInfoTask(CultureNameCardFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return fragment.dataManager.getOwnerFile();
	}

	@Override
	protected final void onPostExecute(Object result) {
		DownloadInfo bean = (DownloadInfo) result;
		super.onPostExecute(bean);
		if (bean != null && AppUtils.hasListData(bean)) {
			fragment.departmentData = bean;
		} else {
			fragment.departmentData = null;
		}
	}
}
