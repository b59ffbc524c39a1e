package com.bratevel.common.view;

import android.os.AsyncTask;

import com.bratevel.common.bean.ResultBean2;

/**
 * ArticleLoader.load: asks the server for the article's state (is it a favourite) and reports it
 * like a load, so a later loadNext adds or removes accordingly. Runs without the loading dialog.
 */
final class PersonClickListener extends AsyncTask {
	final ArticleLoader owner;

	PersonClickListener(ArticleLoader owner) {
		this.owner = owner;
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return owner.listener.getArticleState(owner.query);
	}

	@Override
	protected void onPostExecute(Object r) {
		ResultBean2 result = (ResultBean2) r;
		super.onPostExecute(result);
		if (!isCancelled() && result != null && result.status != 0) {
			owner.loadMode = result.state;
			owner.callback.onBannerIndexChanged(owner.loadMode);
		}
	}
}
