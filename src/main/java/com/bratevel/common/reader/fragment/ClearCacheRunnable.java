/*
 * Worker-thread logout step. It deletes the cache directory, sends message 1000 to the fragment's
 * handler, then logs out through DataRepository only when the stored token is non-empty.
 */
package com.bratevel.common.reader.fragment;

import android.text.TextUtils;

import com.bratevel.common.account.DataRepository;
import com.bratevel.common.file.FileUtils;
import com.bratevel.common.util.AppUtils;

/**
 * 运行次线程
 */
final class ClearCacheRunnable implements Runnable {

	final LogoutDialog dialog;
	final String token;

	ClearCacheRunnable(LogoutDialog logoutDialog, String eId) {
		dialog = logoutDialog;
		token = eId;
	}

	@Override
	public void run() {
		new FileUtils().deleteRecursive(AppUtils.getCacheDir());
		// Sent before the logout call, so the handler may run while that call is still in
		// progress.
		dialog.fragment.handler.sendEmptyMessage(1000);
		if(!TextUtils.isEmpty(token)){
			DataRepository.getInstance(dialog.fragment.getContext()).logout();
		}
	}

}
