/*
 * Starts a profile load for the stored account, cancelling whatever load the previous call
 * started.
 */
package com.bratevel.common.account;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.bratevel.common.util.AppPrefs;

public final class ContentTask {
	
	private AsyncTask task;
	public final void load(Context ctx, DataRepository data, DoneCallback callback) {
		if (task != null) {
			task.cancel(true);
		}
		task = null;
		String name = AppPrefs.getUserName(ctx);
		String pwd = AppPrefs.getPassword(ctx);
		// Without both a stored username and a stored password, no task starts and the callback is
		// never called.
		if(TextUtils.isEmpty(name)||TextUtils.isEmpty(pwd)){
			return ;
		}
		task = new ContentAsyncTask(this, data, ctx, callback);
		task.execute(new Void[] {});
	
	}
}
