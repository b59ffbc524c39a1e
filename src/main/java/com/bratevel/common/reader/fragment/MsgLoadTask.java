/*
 * Runs one page request for MyMsgFragment off the UI thread and merges the result into the list on
 * the UI thread. A first-page result replaces the fragment's bean through setMsgBean, while a
 * next-page result is added to the existing msgBean, which is then set again. The next-page
 * request reads fragment.msgBean.nextPage, so a first page must have been set before a loadType 1
 * run.
 */
package com.bratevel.common.reader.fragment;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import com.bratevel.common.bean.SubjectInfo;

/**
 * Loads message pages. loadType 0 loads the first page, 1 appends msgBean.nextPage. The first
 * load (isReset) reads the cached page and then starts a pull-to-refresh from the server.
 */
final class MsgLoadTask extends AsyncTask {
	final MyMsgFragment fragment;
	final int loadType;
	final boolean isReset;

	MsgLoadTask(MyMsgFragment fragment, int loadType, boolean isReset) {
		this.fragment = fragment;
		this.loadType = loadType;
		this.isReset = isReset;
	}

	@Override
	protected final Object doInBackground(Object[] args) {
		return fragment.accountManager.getMessageList(isReset,
				loadType == 0 ? null : fragment.msgBean.nextPage);
	}

	@Override
	protected final void onPostExecute(Object o) {
		SubjectInfo result = (SubjectInfo) o;
		super.onPostExecute(result);
		// A missing result or an empty nextPage both mean there is nothing more to load.
		boolean eof = result == null || TextUtils.isEmpty(result.nextPage);
		if (isCancelled()) {
			fragment.listView.stopRefresh();
			fragment.listView.setNoMoreData(eof);
			return;
		}
		if (loadType == 0) {
			MyMsgFragment.setMsgBean(fragment, result);
			// A reset load skips stopRefresh and the empty-view check here, and calls
			// handleFirstLoad only after the no-more-data flag has been set.
			if (!isReset) {
				fragment.listView.stopRefresh();
				boolean empty = fragment.adapter.getCount() == 0;
				fragment.emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
			}
			fragment.listView.setNoMoreData(eof);
			if (isReset) {
				MyMsgFragment.handleFirstLoad(fragment);
			}
		} else if (result == null || result.items == null) {
			fragment.listView.setNoMoreData(true);
		} else {
			fragment.msgBean.nextPage = result.nextPage;
			fragment.msgBean.items.addAll(result.items);
			MyMsgFragment.setMsgBean(fragment, fragment.msgBean);
			fragment.listView.setNoMoreData(eof);
		}
	}
}
