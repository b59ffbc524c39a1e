/*
 * Main-thread handler that finishes a cache clear. On any message, whatever its what value, it
 * toasts completion, shows 0.0K as the cache size and dismisses cacheManager.
 */
package com.bratevel.common.reader.fragment;

import android.os.Handler;
import android.os.Message;

import com.bratevel.common.util.AppUtils;

/**
 * handler更新页面
 */
final class CacheClearHandler extends Handler {

	final PersonSetFragment1 fragment;

	CacheClearHandler(PersonSetFragment1 personSetFragment1) {
		fragment = personSetFragment1;
	}

	@Override
	public void handleMessage(Message msg) {
		AppUtils.showToast(fragment.getActivity(), "清理完成");
		fragment.cacheSizeText.setText("0.0K");
		fragment.cacheManager.dismiss();
	}

}
