package com.bratevel.common.reader.fragment;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.bratevel.common.bean.ResponseBean;
import com.bratevel.common.popup.ErrorTipDialog;
import com.bratevel.common.util.AppUtils;

/**
 * Looks the organisation application up and shows its state.
 */
final class ApplyStatusTask extends AsyncTask<Void, Void, ResponseBean> {
	final CompanyApplyTipFragment fragment;

	ApplyStatusTask(CompanyApplyTipFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected final ResponseBean doInBackground(Void... params) {
		// First argument 1 with blank fields is the status lookup.
		return fragment.accountManager.applyCompany(1, 0, 0, "", "");
	}

	@Override
	protected final void onPostExecute(ResponseBean response) {
		super.onPostExecute(response);
		fragment.progressHelper.dismiss();
		if (isCancelled()) {
			return;
		}
		if (response == null) {
			AppUtils.showToast(fragment.act, "请求失败");
		} else if (new ErrorTipDialog(fragment.act).showErrorTip(response.message, response.status)) {
			return;
		} else if (response.status == 1 && response.data != null) {
			CompanyApplyTipFragment.showApplyStatus(fragment, response);
		} else {
			AppUtils.showToast(fragment.act, TextUtils.isEmpty(response.message) ? "请求失败" : response.message);
		}
	}
}
