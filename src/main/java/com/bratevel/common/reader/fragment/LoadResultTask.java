/*
 * Logs in again with the user name and password stored in AppPrefs. A result with a non-null
 * avatar clears the cache directory and saves the returned user. The loading dialog is then closed
 * and reloadData runs whatever the result, so the products reload even when the login fails.
 */
package com.bratevel.common.reader.fragment;

import android.os.AsyncTask;

import com.bratevel.common.bean.UserInfo;
import com.bratevel.common.file.FileUtils;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppUtils;

/**
 * After a purchase, logs in again with the stored credentials so the new membership is stored,
 * then reloads the products.
 */
final class LoadResultTask extends AsyncTask<Void, Void, UserInfo> {
	final VipCardProductFragment fragment;

	LoadResultTask(VipCardProductFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected final UserInfo doInBackground(Void... params) {
		UserInfo userInfo = fragment.appCache.loginUser(AppPrefs.getUserName(fragment.act),
				AppPrefs.getPassword(fragment.act));
		if (userInfo != null && userInfo.avatar != null) {
			// Runs on the background thread, and only for a result whose avatar is non-null.
			new FileUtils().deleteRecursive(AppUtils.getCacheDir());
		}
		return userInfo;
	}

	@Override
	protected final void onPostExecute(UserInfo result) {
		super.onPostExecute(result);
		fragment.loadingDialog.dismiss();
		if (result != null && result.avatar != null) {
			// Saving uses the same non-null avatar test as the cache clearing, so both happen
			// together or neither does.
			AppPrefs.saveUserInfo(fragment.act, result);
		}
		fragment.reloadData();
	}
}
