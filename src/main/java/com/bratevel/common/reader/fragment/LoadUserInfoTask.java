package com.bratevel.common.reader.fragment;

import android.os.AsyncTask;

import com.bratevel.common.bean.UserInfo;
import com.bratevel.common.popup.ErrorTipDialog;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppUtils;

/**
 * Loads the profile from the server, stores it and shows it.
 */
final class LoadUserInfoTask extends AsyncTask<Void, Void, UserInfo> {
	final UserModifyInfoFragment fragment;

	LoadUserInfoTask(UserModifyInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected final UserInfo doInBackground(Void... params) {
		return fragment.configManager.getProfile();
	}

	@Override
	protected final void onPostExecute(UserInfo info) {
		super.onPostExecute(info);
		fragment.accountHelper.dismiss();
		if (isCancelled()) {
			return;
		}
		if (info == null) {
			AppUtils.showToast(fragment.act, "信息获取失败");
		} else if (!new ErrorTipDialog(fragment.act).showErrorTip(info.message, info.status)) {
			if (info.avatar != null) {
				fragment.userInfo = info;
				AppPrefs.saveUserInfo(fragment.act, info);
				UserModifyInfoFragment.showUserInfo(fragment);
			} else {
				AppUtils.showToast(fragment.act, info.message);
			}
		}
	}
}
