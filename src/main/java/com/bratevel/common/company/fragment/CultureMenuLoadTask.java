package com.bratevel.common.company.fragment;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.bratevel.common.bean.HomeBean;
import com.bratevel.common.popup.ErrorTipDialog;
import com.bratevel.common.util.AppUtils;

/**
 * Loads the culture menu. The first pass (isFirst) binds the cached menu and then asks the
 * server; the server pass shows errors and binds the answer.
 */
final class CultureMenuLoadTask extends AsyncTask<Void, Void, HomeBean> {
	final CultureMenuFragment fragment;
	final boolean isFirst;

	CultureMenuLoadTask(CultureMenuFragment fragment, boolean isFirst) {
		this.fragment = fragment;
		this.isFirst = isFirst;
	}

	@Override
	protected final HomeBean doInBackground(Void... params) {
		return fragment.dataManager.getCultureNew(isFirst);
	}

	@Override
	protected final void onPostExecute(HomeBean result) {
		super.onPostExecute(result);
		if (isCancelled()) {
			return;
		}
		if (isFirst) {
			fragment.bindMenu(result);
			if (result == null || TextUtils.isEmpty(result.title)) {
				fragment.loader.show();
			}
			CultureMenuFragment.reloadData(fragment);
			return;
		}
		fragment.loader.dismiss();
		if (result != null && result.code == 0) {
			AppUtils.showToast(fragment.act, result.message);
		} else if (result == null || !new ErrorTipDialog(fragment.act).showErrorTip(result.message, result.code)) {
			fragment.bindMenu(result);
		}
	}
}
