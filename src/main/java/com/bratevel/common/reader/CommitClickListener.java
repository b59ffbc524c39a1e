package com.bratevel.common.reader;

import android.text.TextUtils;
import android.view.View;

import com.android.share.UserInfo;
import com.bratevel.common.util.AppUtils;

/**
 * Logs in again with the phone and code; without a third-party account (tags 0 and 1001) it is a phone
 * login.
 */
final class CommitClickListener implements View.OnClickListener {
	final SsoLoginActivity activity;

	CommitClickListener(SsoLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		if (activity.phoneEdit.getText().toString().trim().length() != 11) {
			AppUtils.showToast(activity, "手机号码不正确!");
		} else if (TextUtils.isEmpty(activity.verifyEdit.getText().toString().trim())) {
			AppUtils.showToast(activity, "请输入验证码");
		} else {
			activity.startSsoLogin(activity.ssoUser != null ? activity.ssoUser : new UserInfo());
		}
	}
}
