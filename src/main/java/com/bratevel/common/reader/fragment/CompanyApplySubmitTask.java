package com.bratevel.common.reader.fragment;

import android.os.AsyncTask;

import com.bratevel.common.bean.ResponseBean;
import com.bratevel.common.util.AppUtils;

/**
 * Submits the organisation application (staff count, type, name, domain). On success the form
 * closes.
 */
final class CompanyApplySubmitTask extends AsyncTask {
	final CompanyApplyFragment fragment;

	CompanyApplySubmitTask(CompanyApplyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected final Object doInBackground(Object[] args) {
		// First argument 0 submits the form; 1 only looks the status up.
		return fragment.accountManager.applyCompany(0, fragment.staffCount, fragment.companyType,
				fragment.companyName, fragment.domain);
	}

	@Override
	protected final void onPostExecute(Object result) {
		ResponseBean bean = (ResponseBean) result;
		super.onPostExecute(bean);
		fragment.progressHelper.dismiss();
		if (isCancelled() || bean == null) {
			return;
		}
		if (bean.status == 1) {
			AppUtils.showToast(fragment.act, "您的试用馆申请提交成功，请等待审核结果");
			fragment.clickBack();
		} else {
			AppUtils.showToast(fragment.act, bean.message);
		}
	}
}
