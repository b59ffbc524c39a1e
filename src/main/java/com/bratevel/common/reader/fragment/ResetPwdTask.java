package com.bratevel.common.reader.fragment;

import android.os.AsyncTask;

import com.bratevel.common.bean.ResultBean2;
import com.bratevel.common.util.AppUtils;
import com.bratevel.mobileforzhydnew.reader.R;

/**
 * Sets a new password with the verification code. On success the page closes and the new
 * credentials are handed on.
 */
final class ResetPwdTask extends AsyncTask<Void, Void, ResultBean2> {
	final UserForgetPwdFragment fragment;
	final String account;
	final String code;
	final String password;

	ResetPwdTask(UserForgetPwdFragment fragment, String account, String code, String password) {
		this.fragment = fragment;
		this.account = account;
		this.code = code;
		this.password = password;
	}

	@Override
	protected final ResultBean2 doInBackground(Void... params) {
		return fragment.accountManager.changePasswordFind(account, code, password);
	}

	@Override
	protected final void onPostExecute(ResultBean2 result) {
		super.onPostExecute(result);
		fragment.loadingHelper.dismiss();
		if (isCancelled()) {
			return;
		}
		if (result == null) {
			AppUtils.showToastByResId(fragment.act, R.string.tip_result_null_tip);
		} else if (result.status == 1) {
			fragment.clickBack();
			fragment.resetPassword(account, password);
		} else {
			AppUtils.showToast(fragment.act, result.message);
		}
	}
}
