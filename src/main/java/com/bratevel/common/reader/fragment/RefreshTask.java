package com.bratevel.common.reader.fragment;

import android.os.AsyncTask;

import com.bratevel.common.bean.UserInfo;
import com.bratevel.common.util.AppPrefs;

/**
 * Logs in again with the stored credentials, stores the answer and reloads the magazine with the
 * new rights.
 */
final class RefreshTask extends AsyncTask<Void, Void, UserInfo> {
	final MagzineDetailFragment fragment;

	RefreshTask(MagzineDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected final UserInfo doInBackground(Void... params) {
		return fragment.dbHelper.loginUser(AppPrefs.getUserName(fragment.act), AppPrefs.getPassword(fragment.act));
	}

	@Override
	protected final void onPostExecute(UserInfo userInfo) {
		super.onPostExecute(userInfo);
		fragment.dataLoader.dismiss();
		if (isCancelled()) {
			return;
		}
		if (userInfo != null && userInfo.token != null) {
			AppPrefs.saveUserInfo(fragment.act, userInfo);
		}
		MagzineDetailFragment.reloadMagazine(fragment, fragment.magId, fragment.userKey);
	}
}
