package com.bratevel.common.reader.fragment;

import android.os.AsyncTask;

import com.bratevel.common.bean.UserInfo;
import com.bratevel.common.popup.ErrorTipDialog;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppUtils;

/**
 * Fetches the account info after the phone number was changed and stores it; on success the page
 * closes.
 */
final class SendCodeTask extends AsyncTask<Void, Void, UserInfo> {
	final UserModifyAccountFragment fragment;

	SendCodeTask(UserModifyAccountFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected final UserInfo doInBackground(Void... params) {
		return fragment.accountManager.getProfile();
	}

	@Override
	protected final void onPostExecute(UserInfo userInfo) {
		super.onPostExecute(userInfo);
		fragment.loadingHelper.dismiss();
		if (isCancelled()) {
			return;
		}
		if (userInfo == null) {
			AppUtils.showToast(fragment.act, "信息获取失败");
			return;
		}
		if (!new ErrorTipDialog(fragment.act).showErrorTip(userInfo.message, userInfo.status)) {
			if (userInfo.accountId != null) {
				AppPrefs.saveUserInfo(fragment.act, userInfo);
				AppUtils.showToast(fragment.act, "更换帐号成功");
				fragment.clickBack();
			} else {
				AppUtils.showToast(fragment.act, userInfo.message);
			}
		}
	}
}
