/*
 * Runs the security-email change off the main thread through the fragment's configManager, then
 * reports the outcome on the main thread. A null result shows a resource tip, status 1 counts as
 * success, and any other status shows the server's message.
 */
package com.bratevel.common.reader.fragment;

import android.os.AsyncTask;

import com.bratevel.common.bean.MediaInfo;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppUtils;
import com.bratevel.mobileforzhydnew.reader.R;

/**
 * Replaces the security email. On success the new address is stored and the page closes.
 */
final class ChangeEmailTask extends AsyncTask<Void, Void, MediaInfo> {
	final UserModifyEmailChangeFragment fragment;
	final String account;
	final String password;
	final String email;

	ChangeEmailTask(UserModifyEmailChangeFragment fragment, String account, String password, String email) {
		this.fragment = fragment;
		this.account = account;
		this.password = password;
		this.email = email;
	}

	@Override
	protected final MediaInfo doInBackground(Void... params) {
		// Passes 1 as the first argument with the three values captured in the constructor;
		// whatever getActiveUser returns, including null, goes to onPostExecute.
		return fragment.configManager.getActiveUser(1, account, password, email);
	}

	@Override
	protected final void onPostExecute(MediaInfo info) {
		super.onPostExecute(info);
		// Dismissed before the cancel check, so the dialog closes on every path through this
		// method.
		fragment.accountHelper.dismiss();
		if (isCancelled()) {
			return;
		}
		if (info == null) {
			AppUtils.showToastByResId(fragment.act, R.string.tip_result_null_tip);
		} else if (info.status == 1) {
			AppPrefs.setEmail(fragment.act, email);
			AppUtils.showToast(fragment.act, "更换安全邮箱成功，已发送激活邮件");
			fragment.clickBack();
		} else {
			AppUtils.showToast(fragment.act, info.message);
		}
	}
}
