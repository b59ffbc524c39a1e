/*
 * Runs on the UI thread after an upload shortfall: it toasts a picture or video failure message
 * chosen by the listener's type and closes the loading dialog.
 */
package com.bratevel.media.library.activity;

import com.bratevel.common.util.AppUtils;

final class ShowFailureTask implements Runnable {

	final SendUploadListener listener;

	@Override
	public final void run() {
		String label = SendActivity.typeLabel(listener.type);
		AppUtils.showToast(listener.activity.getApplication(), label + "发布失败，请重新发布");
		listener.activity.loading.dismiss();
	}

	ShowFailureTask(SendUploadListener uploadListener) {
		listener = uploadListener;
	}
}
