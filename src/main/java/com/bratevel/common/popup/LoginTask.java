/*
 * Background login for ErrorTipDialog. doInBackground calls the data manager's loginUser with the
 * given credentials and deletes the app cache directory when a username comes back. onPostExecute
 * shows a timeout toast for a null result, saves the user and opens the main screen on success,
 * and otherwise toasts the returned message.
 */
package com.bratevel.common.popup;

import android.app.Activity;
import android.os.AsyncTask;

import com.bratevel.common.bean.UserInfo;
import com.bratevel.common.file.FileUtils;
import com.bratevel.common.util.ActivityNavigator;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppUtils;

final class LoginTask extends AsyncTask<Void, Void, UserInfo> {
	private final String userName;
	private final String password;
	final ErrorTipDialog owner;

	LoginTask(ErrorTipDialog errortipdialog, String name, String word) {
		owner = errortipdialog;
		userName = name;
		password = word;
	}

	protected final UserInfo doInBackground(Void avoid[]) {
		UserInfo userinfo;
		userinfo = owner.dataManager.loginUser(userName, password);
		if (userinfo != null && userinfo.username != null) {
			FileUtils fileutils = new FileUtils();
			fileutils.deleteRecursive(AppUtils.getCacheDir());
		}
		return userinfo;
	}

	protected final void onPostExecute(UserInfo userinfo) {
		super.onPostExecute(userinfo);
		// A task cancelled by a newer loadData call shows nothing.
		if (isCancelled())
			return;
		if (userinfo == null) {
		AppUtils.showToastIfNotEmpty("连接超时", owner.context);
		} else {
			if (userinfo.username != null) {
				AppPrefs.saveUserInfo(owner.context, userinfo);
				AppPrefs.setRememberName(owner.context, userinfo.username);
				// The context is cast to Activity and finished after navigation, so the owning
				// dialog needs an Activity context.
				ActivityNavigator.openMainFragment(owner.context);
				((Activity) owner.context).finish();
			}
			else {
				AppUtils.showToastIfNotEmpty(userinfo.message, owner.context);
			}
		}

	}

	protected final void onPreExecute() {
		super.onPreExecute();
	}
}
