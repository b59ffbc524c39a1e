/*
 * Applies the publish response on the UI thread, where SendActivity.sendRequest posts it. Status 0
 * counts as failure: the server message is toasted and the page stays open. Any other status
 * toasts success, sets RESULT_OK, raises AppState.isReading and finishes.
 */
package com.bratevel.media.library.activity;

import android.app.Activity;

import com.bratevel.common.bean.MagazineBean;
import com.bratevel.common.util.AppState;
import com.bratevel.common.util.AppUtils;

final class PublishResultTask implements Runnable {

	final SendActivity activity;
	final MagazineBean result;

	@Override
	public final void run() {
		activity.loading.dismiss();
		if (result.status == 0) {
			AppUtils.showToast(activity.getApplication(), result.message);
			return;
		}
		AppUtils.showToast(activity.getApplication(), "发布成功");
		activity.setResult(Activity.RESULT_OK);
		AppState.isReading = true;
		activity.finish();
	}

	PublishResultTask(SendActivity sendActivity, MagazineBean publishResult) {
		activity = sendActivity;
		result = publishResult;
	}
}
