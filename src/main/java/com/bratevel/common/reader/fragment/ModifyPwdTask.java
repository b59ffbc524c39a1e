/*
 * Sends the old and new password through editPassword off the main thread and reports the outcome
 * by toast. Status 1 stores AppUtils.md5 of the new password and goes back. Other results show the
 * server message, or the unknown-error text when that message is empty.
 */
package com.bratevel.common.reader.fragment;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.bratevel.common.bean.ResultBean2;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppUtils;
import com.bratevel.mobileforzhydnew.reader.R;

/**
 * Changes the password. On success the new password is stored and the page closes.
 */
final class ModifyPwdTask extends AsyncTask<Void, Void, ResultBean2> {
	final UserModifyPwdFragment fragment;
	final String oldPwd;
	final String newPwd;

	ModifyPwdTask(UserModifyPwdFragment fragment, String oldPwd, String newPwd) {
		this.fragment = fragment;
		this.oldPwd = oldPwd;
		this.newPwd = newPwd;
	}

	@Override
	protected final ResultBean2 doInBackground(Void... params) {
		return fragment.appCache.editPassword(oldPwd, newPwd);
	}

	@Override
	protected final void onPostExecute(ResultBean2 result) {
		super.onPostExecute(result);
		fragment.loadingDialog.dismiss();
		// The dialog was already dismissed above, so a cancelled task ends with only that.
		if (isCancelled()) {
			return;
		}
		if (result == null) {
			AppUtils.showToast(fragment.act, "请求失败");
		} else if (result.status == 1) {
			AppUtils.showToast(fragment.act, "密码修改成功");
			// The stored value is AppUtils.md5(newPwd), not the typed text.
			AppPrefs.setUserPassword(fragment.act, AppUtils.md5(newPwd));
			fragment.clickBack();
		} else if (TextUtils.isEmpty(result.message)) {
			AppUtils.showToastByResId(fragment.act, R.string.tip_unknow_error);
		} else {
			AppUtils.showToast(fragment.act, result.message);
		}
	}
}
