/*
 * Clears caches off the main thread. It sets the BossRecommend preference to true, deletes the app
 * cache directory recursively and clears the image loader's caches.
 */
package com.bratevel.common.reader.fragment;

import com.bratevel.common.file.FileUtils;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppUtils;
import com.bratevel.imagefacade.ImageLoaderFacade;

/**
 * 清理缓存次线程
 */
final class CacheClearRunnable implements Runnable {

	final PersonSetFragment1 fragment;

	CacheClearRunnable(PersonSetFragment1 personSetFragment1) {
		this.fragment = personSetFragment1;
	}

	@Override
	public void run() {
		AppPrefs.setBossRecommend(fragment.activity, true);
		new FileUtils().deleteRecursive(AppUtils.getCacheDir());
		ImageLoaderFacade.clearCaches();
		// Sent only after every deletion call has returned, so the UI reset it triggers follows
		// the actual clear.
		fragment.handler.sendEmptyMessage(0);
	}

}
