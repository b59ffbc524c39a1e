/*
 * Runs background loads for a query held in this loader's fields. Each load first cancels the
 * running task and then stores the new one. load() starts a PersonClickListener task.
 * loadWithParams and loadNext start a ThirdPartyLoginTask with a type code and a dialog code.
 * markRefresh makes later loadNext calls use type 2 instead of type 1.
 */
package com.bratevel.common.view;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.bratevel.common.account.DataRepository;
import com.bratevel.common.util.LoadingDialog;

public final class ArticleLoader {

	DataRepository listener;
	Context context;
	BannerIndexListener callback;
	private AsyncTask task;
	LoadingDialog cache;
	String query;

	int loadMode;
	String queryExtra;
	String queryExtra2;

	public ArticleLoader(Context context, DataRepository listener,
			BannerIndexListener callback) {
		this.listener = listener;
		this.context = context;
		this.callback = callback;
		cache = new LoadingDialog(this.context);
	}

	private void startTask(int type, int dialog) {
		// Type 0 runs without the loading dialog; types 1 and 2 show the dialog before the task
		// starts.
		if(type!=0){
			cache.show();
		}
		cancelTask();
		task = new ThirdPartyLoginTask(this, type,dialog);
		task.execute(new Void[0]);
	}

	public final void cancelTask() {
		if (task != null) {
			// Cancelling with true asks the task to interrupt its work; the field is cleared
			// either way, so a second call does nothing.
			task.cancel(true);
		}
		task = null;
	}

	public final void load(String id) {
		query = id;
		queryExtra = queryExtra2 = null;
		if (TextUtils.isEmpty(queryExtra) && TextUtils.isEmpty(queryExtra2)) {
			cancelTask();
			task = new PersonClickListener(this);
			task.execute(new Void[0]);
		} else {
			startTask(0, 0);
		}
	}

	public final void loadWithParams(String id, String order, String channelId) {
		query = id;
		queryExtra = order;
		queryExtra2 = channelId;
		startTask(0, -1);
	}

	public final void markRefresh() {
		// Once set to 1, every later loadNext starts task type 2 instead of 1.
		loadMode = 1;
	}

	public final void loadNext(String after, String order, String channelId) {
		query = after;
		queryExtra = order;
		queryExtra2 = channelId;
		// Mode 0 sends task type 1; any other mode sends type 2. Both pass -1 as the dialog code.
		if (loadMode == 0) {
			startTask(1, -1);
		}else {
			startTask(2, -1);
		}
	}

}
