/*
 * Reloads the identity for the fragment's cardId in the background. After dismissing the loading
 * helper, it fills the form when the status is 1.
 */
package com.bratevel.common.company;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.bratevel.common.bean.UserInfo;
import com.bratevel.common.popup.ErrorTipDialog;
import com.bratevel.common.util.AppUtils;
import com.bratevel.mobileforzhydnew.reader.R;

/**
 * 刷新名片信息
 */
final class NameCardRefreshTask extends AsyncTask {
	final CultureNameCardFragment fragment;

	NameCardRefreshTask(CultureNameCardFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		Object obj = fragment.dataManager.getIdentity(fragment.cardId);
		return obj;
	}

	@Override
	protected final void onPostExecute(Object result) {
		UserInfo object = (UserInfo) result;
		super.onPostExecute(object);
		fragment.loadingHelper.dismiss();
		if (!isCancelled()) {
			// Unlike the first load, a null result shows a toast, and a status other than 1 that
			// ErrorTipDialog did not handle shows the server message. The profile in AppPrefs is
			// not saved here.
			if (object == null) {
				AppUtils.showToastByResId(fragment.act, R.string.tip_result_null_tip);
			} else if (TextUtils.isEmpty(object.message)
					|| !new ErrorTipDialog(fragment.act).showErrorTip(object.message, object.status)) {
				if (object.status == 1) {
					fragment.fillForm(object);
				} else {
					AppUtils.showToast(fragment.act, object.message);
				}
			}
		}
	}
}
