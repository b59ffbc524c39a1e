package com.bratevel.common.reader.fragment;

import android.os.AsyncTask;

import com.bratevel.common.bean.ResultBean2;
import com.bratevel.common.util.AppUtils;

/**
 * Sends the SMS code again to the new phone number. A failure stops the countdown and gives the
 * code button back.
 */
final class ResendCodeTask extends AsyncTask<Void, Void, ResultBean2> {

	final UserModifyAccountFragment1 fragment;

	ResendCodeTask(UserModifyAccountFragment1 fragment) {
		this.fragment = fragment;
	}

	@Override
	protected final ResultBean2 doInBackground(Void... params) {
		return fragment.userManager.validatePhoneCode(fragment.newPhoneEdit.getText().toString().trim(), 1, 3);
	}

	@Override
	protected final void onPostExecute(ResultBean2 result) {
		super.onPostExecute(result);
		if (isCancelled()) {
			return;
		}
		if (result == null || result.status == 0) {
			AppUtils.showToast(fragment.activity, result == null ? "请求无数据!" : result.message);
			UserModifyAccountFragment1.resetGetCodeView(fragment);
			fragment.countdownTimer.cancel();
		}
	}
}
