/*
 * Performs a password login off the main thread and routes the outcome back to the login view. The
 * background step asks the account service for the user and deletes the app cache directory when a
 * username comes back. The UI step dismisses the loading dialog, saves the user and the remembered
 * name, then picks a callback.
 */
package com.bratevel.common.view;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.bratevel.common.file.FileUtils;

final class LoginTask extends AsyncTask {
	final LoginView loginView;
	final String phone;
	final String password;

	LoginTask(LoginView loginView, String phone, String password) {
		this.loginView = loginView;
		this.phone = phone;
		this.password = password;

	}

	@Override
	protected Object doInBackground(Object... arg0) {
		com.bratevel.common.bean.UserInfo userInfo = loginView.accountService.loginUser(phone, password);
		// Only a response carrying a username counts as signed in, so a failed login leaves the
		// cache in place.
		if (userInfo != null && userInfo.username != null) {
			FileUtils fileUtils = new FileUtils();
			fileUtils.deleteRecursive(com.bratevel.common.util.AppUtils.getCacheDir());
		}
		return userInfo;
	}

	@Override
	protected void onPostExecute(Object result) {
		com.bratevel.common.bean.UserInfo resultObj = (com.bratevel.common.bean.UserInfo) result;
		super.onPostExecute(resultObj);      
		loginView.loadingDialog.dismiss();
		if (!isCancelled()) {
			// A null result shows a connection-timeout toast, and a result without a username
			// shows its server message.
			if (resultObj == null) {
				com.bratevel.common.util.AppUtils.showToastIfNotEmpty("连接超时", loginView.context);
			} else if (resultObj.username != null) {
				com.bratevel.common.util.AppPrefs.saveUserInfo(loginView.context, resultObj);
				com.bratevel.common.util.AppPrefs.setRememberName(loginView.context, resultObj.username);
				// With a company id stored, the profile needs a real name, department and title.
				// If any of them is empty the task calls onProfileIncomplete instead of reporting
				// success.
				if (!TextUtils.isEmpty(com.bratevel.common.util.AppPrefs.getCompanyEId(loginView.context))) {
					if (TextUtils.isEmpty(resultObj.realname) || TextUtils.isEmpty(resultObj.department) || TextUtils.isEmpty(resultObj.title)) {
						loginView.callback.onProfileIncomplete();
					} else {
						com.bratevel.common.util.AppUtils.showToastIfNotEmpty("登录成功", loginView.context);
						loginView.callback.onLoginSuccess();
					}
				} else {
					com.bratevel.common.util.AppUtils.showToastIfNotEmpty("登录成功", loginView.context);
					loginView.callback.onLoginSuccess();
				}
			} else {
				com.bratevel.common.util.AppUtils.showToastIfNotEmpty(resultObj.message, loginView.context);
			}
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

	}
}
