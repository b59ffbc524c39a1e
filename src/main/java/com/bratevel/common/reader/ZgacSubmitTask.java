package com.bratevel.common.reader;

import android.app.Activity;
import android.os.AsyncTask;

import com.bratevel.common.bean.MagazineBean;
import com.bratevel.common.util.AppState;
import com.bratevel.common.util.AppUtils;
import com.bratevel.common.util.BookShelfUtils;

/**
 * Posts a text to the wall. The posted item goes to the list through AppState.currentUser,
 * which CultureZTACFragment puts on top when this screen returns RESULT_OK.
 */
final class ZgacSubmitTask extends AsyncTask {
	final SendZGACActivity activity;
	final String content;
	ZgacSubmitTask(SendZGACActivity activity, String content) {
		super();
		this.activity = activity;
		this.content = content;
	}
	@Override
	protected final Object doInBackground(Object[] params) {
		return activity.dataManager.postMessage(content);
	}
	@Override
	protected final void onPostExecute(Object result) {
		MagazineBean item = (MagazineBean) result;
		activity.progressHelper.dismiss();
		super.onPostExecute(item);
		if (!isCancelled() && item != null) {
			if (item.status == 1) {
				AppUtils.showToast(activity, "发表成功");
				AppState.currentUser = item;
				AppState.currentUrl = null;
				BookShelfUtils.hideSoftInput(activity.activity);
				activity.setResult(Activity.RESULT_OK);
				activity.finish();
			} else {
				AppUtils.showToast(activity, item.message);
			}
		}
	}
}
