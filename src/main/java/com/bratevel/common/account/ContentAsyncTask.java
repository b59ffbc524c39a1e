/*
 * Fetches the user profile from DataRepository off the main thread, then, back on the main thread,
 * saves it to preferences and calls the done callback. Nothing is saved or signaled when the task
 * was cancelled, the result is null or the username is null.
 */
package com.bratevel.common.account;

import android.content.Context;
import android.os.AsyncTask;

import com.bratevel.common.bean.UserInfo;
import com.bratevel.common.util.AppPrefs;

final class ContentAsyncTask extends AsyncTask {

	final DataRepository data;
	final ContentTask owner;
	final Context context;
	final DoneCallback callback;

	ContentAsyncTask(ContentTask owner, DataRepository data, Context context, DoneCallback callback) {
		super();
		this.owner = owner;
		this.data = data;
		this.context = context;
		this.callback = callback;
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return data.getProfile();
	}

	@Override
	protected final void onPostExecute(Object o) {
		UserInfo config = (UserInfo) o;
		super.onPostExecute(config);
		if (!isCancelled() && config != null) {
			if (config != null && config.username!=null) {
				AppPrefs.saveUserInfo(context, config);
				if(callback!=null){
					callback.onDone();
				}
			}
		}
	}

}
