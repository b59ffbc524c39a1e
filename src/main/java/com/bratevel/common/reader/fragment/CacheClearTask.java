package com.bratevel.common.reader.fragment;

import com.bratevel.common.file.FileUtils;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppUtils;
import com.bratevel.imagefacade.ImageLoaderFacade;

/**
 * Clears the file and image caches off the UI thread, then tells the page's handler.
 */
final class CacheClearTask implements Runnable {
	final PersonSetFragment fragment;

	CacheClearTask(PersonSetFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		AppPrefs.setBossRecommend(fragment.act, true);
		new FileUtils().deleteRecursive(AppUtils.getCacheDir());
		ImageLoaderFacade.clearCaches();
		fragment.handler.sendEmptyMessage(0);
	}
}
