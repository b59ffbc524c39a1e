/*
 * Loads one message's detail in the background through getArticleDetail(msgId, 5, null), turns a
 * successful one into html with msgStore.buildHtmlText, and hands the resulting ConfigBean to
 * MyMsgDetailFragment.applyMsgContent on the UI thread.
 */
package com.bratevel.common.reader.fragment;

import android.os.AsyncTask;

import com.bratevel.common.bean.ArticleDetailBean;
import com.bratevel.common.bean.ConfigBean;

final class MsgDetailLoadTask extends AsyncTask {
	final MyMsgDetailFragment fragment;
	final String msgId;

	@Override
	protected final Object doInBackground(Object[] args) {
		ConfigBean config = null;
		ArticleDetailBean detail = fragment.readRecords.getArticleDetail(msgId, 5, null);
		if (!isCancelled() && detail != null) {
			// A failed status becomes a new ConfigBean carrying only that status and message, so
			// the fragment can show the server's reason.
			if (detail.status != 1) {
				config = new ConfigBean();
				config.status = detail.status;
				config.message = detail.message;
			} else {
				boolean cache = fragment.loaded;
				config = fragment.msgStore.buildHtmlText(detail);
				if (config != null) {
					config.status = 1;
					config.detail = detail;
				}
			}
		}
		// Null when the task was cancelled, the detail was null, or buildHtmlText returned null.
		return config;
	}

	@Override
	protected final void onPostExecute(Object o) {
		ConfigBean config = (ConfigBean) o;
		super.onPostExecute(config);
		// On cancel the fragment still gets applyMsgContent, with null instead of the result.
		if (isCancelled()) {
			fragment.cancelLoadTask();
			MyMsgDetailFragment.applyMsgContent(fragment, null);
		} else {
			// The secondary loader is dismissed only on this path; the cancelled path calls
			// cancelLoadTask instead.
			fragment.secondaryLoader.dismiss();
			MyMsgDetailFragment.applyMsgContent(fragment, config);
		}
	}

	MsgDetailLoadTask(MyMsgDetailFragment fragment, String msgId) {
		this.fragment = fragment;
		this.msgId = msgId;
	}
}
