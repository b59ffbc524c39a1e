/*
 * Runs the third-party login request off the UI thread and sends its answer to one of three
 * outcomes: success, timeout or the phone binding step.
 */
package com.bratevel.common.reader;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;

import com.android.share.UserInfo;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppUtils;

/**
 * Logs in with the third-party account (/v1/user/sso). When the server does not accept it
 * without a phone, the phone binding form is shown and the next commit sends phone and code.
 */
final class SsoLoginTask extends AsyncTask {
	final SsoLoginActivity activity;
	final UserInfo ssoUser;
	private final String phone;
	private final String code;

	SsoLoginTask(SsoLoginActivity activity, UserInfo ssoUser) {
		this.activity = activity;
		this.ssoUser = ssoUser;
		// Phone and code are read here, on the UI thread, because doInBackground must not touch
		// views. Whatever the fields hold when the task is created is what gets sent.
		this.phone = activity.phoneEdit.getText().toString().trim();
		this.code = activity.verifyEdit.getText().toString().trim();
	}

	@Override
	protected final Object doInBackground(Object... params) {
		// Each value falls back to the alternative UserInfo field. For example, headImgUrl is used
		// when present, otherwise profileImageUrl, so either set of fields can fill the request.
		String avatar = ssoUser.headImgUrl != null ? ssoUser.headImgUrl : ssoUser.profileImageUrl;
		String nickname = ssoUser.nickname != null ? ssoUser.nickname : ssoUser.screenName;
		String key = ssoUser.openId != null ? ssoUser.openId : ssoUser.uid;
		return activity.dataManager.loginSso(activity.loginType, avatar, nickname, key, ssoUser.sex, phone, code);
	}

	@Override
	protected final void onPostExecute(Object result) {
		com.bratevel.common.bean.UserInfo user = (com.bratevel.common.bean.UserInfo) result;
		super.onPostExecute(user);
		// The loading dialog is dismissed before the cancel check, so it is closed even when the
		// task was cancelled.
		activity.loadingHelper.dismiss();
		if (isCancelled()) {
			return;
		}
		// A null result means no answer arrived. A username marks a completed login. Anything else
		// is a refusal whose message is shown, and only the first refusal also reveals the binding
		// form.
		if (user == null) {
			AppUtils.showToastIfNotEmpty("连接超时", activity);
		} else if (user.username != null) {
			AppPrefs.saveUserInfo(activity, user);
			AppPrefs.setRememberName(activity, user.username);
			AppUtils.showToastIfNotEmpty("登录成功", activity);
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		} else if (activity.bindLayout.getVisibility() != View.VISIBLE) {
			activity.bindLayout.setVisibility(View.VISIBLE);
			AppUtils.showToastIfNotEmpty(user.message, activity);
		} else {
			AppUtils.showToastIfNotEmpty(user.message, activity);
		}
	}
}
