package com.bratevel.common.reader.fragment;

import com.bratevel.common.bean.UserInfo;
import com.bratevel.common.file.FileUtils;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppUtils;

/**
 * After a purchase, logs in again with the stored credentials off the main thread, so the new
 * rights are stored; the result is saved on the page's handler thread.
 */
final class RefreshRunnable implements Runnable {
	final MagzineDetailFragment fragment;

	RefreshRunnable(MagzineDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		final UserInfo userInfo = fragment.dbHelper.loginUser(AppPrefs.getUserName(fragment.act),
				AppPrefs.getPassword(fragment.act));
		// The cache directory is cleared only when login returns a token.
		if (userInfo != null && userInfo.token != null) {
			new FileUtils().deleteRecursive(AppUtils.getCacheDir());
		}
		fragment.uiHandler.post(new Runnable() {
			@Override
			public void run() {
				if (fragment.act != null && userInfo != null) {
					AppPrefs.saveUserInfo(fragment.act, userInfo);
				}
			}
		});
	}
}
