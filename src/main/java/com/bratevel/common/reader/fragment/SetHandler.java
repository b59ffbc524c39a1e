package com.bratevel.common.reader.fragment;

import android.os.Handler;
import android.os.Message;

import com.bratevel.common.util.AppUtils;

/**
 * Reports on the UI thread that the caches were cleared.
 */
final class SetHandler extends Handler {
	final PersonSetFragment fragment;

	SetHandler(PersonSetFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void handleMessage(Message msg) {
		AppUtils.showToast(fragment.getActivity(), "清理完成");
		fragment.cacheSizeText.setText("0.0K");
		fragment.dataLoader.dismiss();
	}
}
