package com.bratevel.common.reader.fragment;

import android.os.AsyncTask;

import com.bratevel.common.bean.ResultBean2;
import com.bratevel.common.util.AppUtils;

/**
 * Asks for a verification code for the new phone number. Every failure stops the countdown and
 * gives the button back.
 */
final class GetCodeTask extends AsyncTask<Void, Void, ResultBean2> {
	final UserModifyAccountFragment fragment;
	final String phone;

	GetCodeTask(UserModifyAccountFragment fragment, String phone) {
		this.fragment = fragment;
		this.phone = phone;
	}

	@Override
	protected final ResultBean2 doInBackground(Void... params) {
		return fragment.accountManager.validatePhoneCode(phone, 1, 3);
	}

	@Override
	protected final void onPostExecute(ResultBean2 result) {
		super.onPostExecute(result);
		if (isCancelled()) {
			return;
		}
		String error = null;
		if (result == null) {
			error = "请求无数据!";
		} else if (result.status == 0) {
			error = result.message;
		} else if (result.registered == 1) {
			error = "该手机号码已经注册，请重新填写新号码";
		}
		if (error != null) {
			AppUtils.showToast(fragment.act, error);
			UserModifyAccountFragment.resetGetCodeButton(fragment);
			fragment.countdownTimer.cancel();
		}
	}
}
