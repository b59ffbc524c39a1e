/*
 * Fetches the new-message state off the main thread and passes it, null included, to the callback
 * unless the task was cancelled. A newer loadStatus call cancels an older task, so the older one
 * stays silent.
 */
package com.bratevel.common.account;

import android.content.Context;
import android.os.AsyncTask;

import com.bratevel.common.bean.ProgressBean;

final class StatusTask extends AsyncTask {
	final ModuleStatsLoader owner;
	final Context context;
	final StatusCallback callback;

	StatusTask(ModuleStatsLoader owner, Context context, StatusCallback callback) {
		super();
		this.owner = owner;
		this.context = context;
		this.callback = callback;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return DataRepository.getInstance(context).getHasNewMessages();
	}

	@Override
	protected final void onPostExecute(Object o) {
		ProgressBean status = (ProgressBean) o;
		super.onPostExecute(status);
		if (!isCancelled()) {
			if (callback != null) {
				callback.onStatus(status);
			}
		}
	}
}
