/*
 * Runs one DataRepository.getDownloadUrl lookup off the main thread for ContentLoader and reports
 * the start and the result to an optional LoadCallback.
 */
package com.bratevel.common.account;

import android.os.AsyncTask;

import com.bratevel.common.bean.WrapperBean;

final class LoadTask extends AsyncTask {
	final ContentLoader loader;
	final LoadCallback callback;
	final String url;
	final String name;
	final boolean useCache;

	/**
	 * ContentLoader passes the magazine id, the article id and the only-text flag into these three
	 * fields, in that order.
	 */
	LoadTask(ContentLoader loader, LoadCallback callback, String url, String name, boolean useCache) {
		this.loader = loader;
		this.callback = callback;
		this.url = url;
		this.name = name;
		this.useCache = useCache;
	}

	@Override
	protected final Object doInBackground(Object[] dummy) {
		// Runs on a worker thread. onPostExecute casts the returned object to WrapperBean, so
		// getDownloadUrl must return one or null.
		return this.loader.store.getDownloadUrl(this.url, this.name, this.useCache);
	}

	@Override
	protected final void onPostExecute(Object result) {
		WrapperBean info = (WrapperBean) result;
		super.onPostExecute(info);

		// The callback may be null, in which case the result is dropped.
		if (this.callback != null)
			this.callback.onLoadFinished(info);
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();

		if (this.callback != null)
			this.callback.onLoadStart();
	}
}
