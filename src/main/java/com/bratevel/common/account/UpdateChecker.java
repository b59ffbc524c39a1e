/*
 * Runs app update checks through one shared instance: a one-time silent check at start and manual
 * checks on demand. Each check reuses one UpdateDialog and refuses to start while that dialog is
 * downloading. Otherwise it sends a request with the repository key and the app version code
 * through the executor, and the reply goes to UpdateHandler. release() stops any download and
 * clears the shared instance, so the next getInstance starts over with checked false.
 */
package com.bratevel.common.account;

import android.app.Activity;

import com.bratevel.common.task.TaskExecutor;
import com.bratevel.common.update.UpdateDialog;
import com.bratevel.common.util.AppUtils;
import com.bratevel.common.util.DeviceUtil;

public final class UpdateChecker {
	
	public boolean checked = false;
	private static UpdateChecker instance;
	UpdateDialog downloader;
	

	private UpdateChecker() {
	}

	public static UpdateChecker getInstance() {
		if (instance == null) {
			instance = new UpdateChecker();
		}
		return instance;
	}

	/**
	 * 检查版本升级
	 */
	private void doCheck(Activity act, boolean manualCheck, UpdateListener listener) {
		// 正在下载时不重复检查
		if (downloader == null) {
			// The dialog is built with the first activity passed and kept until release().
			downloader = new UpdateDialog(act);
		} else {
			if (downloader.isDownloading()) {
				AppUtils.showToast(act, "正在更新下载中");
				return;
			}
		}
		if (listener != null) {
			// onFinish is called before the request is sent; UpdateHandler calls onStart when the
			// reply arrives.
			listener.onFinish();
		}
    DataRepository dataManager = DataRepository.getInstance(act);
    com.bratevel.common.update.UpdateChecker task = new com.bratevel.common.update.UpdateChecker(new UpdateHandler(this,listener,act,manualCheck),"http://public.example/v1/Version/update",dataManager.getDefaultKey(), DeviceUtil.getAppVersionCode(act));
		TaskExecutor.execute(task);
	}

	/**
	 * 启动检查一次
	 */
	public final void checkOnStart(Activity act) {
		// Runs once per instance, in silent mode, which hides the up-to-date toast.
		if (!checked) {
			doCheck(act, false,null);
			checked = true;
		}
	}

	/**
	 * 检查升级
	 */
	public final void checkForUpdate(Activity act, UpdateListener listener) {
		doCheck(act, true, listener);
	}

	/**
	 * 释放相关的资源
	 */
	public final void release() {
		if (downloader != null) {
			downloader.stopDownload();
			downloader = null;
		}
		if (instance != null) {
			instance = null;
		}
	}

	

	
	

}
