/*
 * Receives the update check's reply on the looper of the thread that built it and acts on
 * msg.what: 1 means a newer version is in msg.obj, 0 means the app is up to date. onStart is
 * called for every message, whatever its value.
 */
package com.bratevel.common.account;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;

import com.bratevel.common.update.VersionInfo;
import com.bratevel.common.util.AppUtils;
import com.bratevel.mobileforzhydnew.reader.R;

final class UpdateHandler extends Handler {
	final UpdateChecker checker;
	final UpdateListener listener;
	final Activity activity;
	final boolean showLatest;
	UpdateHandler(UpdateChecker checker,UpdateListener listener,Activity activity,boolean showLatest) {
		super();
		this.checker=checker;
		this.listener=listener;
		this.activity=activity;
		this.showLatest=showLatest;
	}
	public void handleMessage(android.os.Message msg) {
		if (listener != null) {
			listener.onStart();
		}
		switch (msg.what) {
		// 有新版本
		case 1:
			// A released checker has no dialog, so a late reply is ignored.
			if (checker.downloader == null)
				break;
			VersionInfo ver = (VersionInfo) msg.obj;
			final String path = AppUtils.getApkDir();
			// The APK file name is the md5 of the download URL, so one URL always maps to one file
			// in the APK folder.
			final String filename = AppUtils.md5(ver
					.getDownloadUrl());
			final Dialog dlg = checker.downloader.show(ver.getDescription(),
					ver.getDownloadUrl(), path, filename,
					activity.getResources().getString(R.string.update_app));
			if (dlg != null && !dlg.isShowing()) {
				dlg.show();
			}
			break;

		// 已是最新版本
		case 0:
			// Only manual checks announce that no update exists.
			if (showLatest)
				AppUtils.showToast(activity, "当前已是最新版本");
			break;
		default:
			break;
		}
	};
}
