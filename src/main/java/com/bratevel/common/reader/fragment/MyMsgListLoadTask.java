/*
 * Loads a page of messages off the main thread through fragment.readRecords and applies it to
 * MyMsgFragment1. loadType 0 asks for the first page with a null page key, and 1 asks for
 * msgList.nextPage and appends the result to msgList. After a first page, the empty view and the
 * clear button swap visibility depending on whether any messages exist.
 */
package com.bratevel.common.reader.fragment;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import com.bratevel.common.bean.SubjectInfo;

final class MyMsgListLoadTask extends AsyncTask<Object, Void, Object> {
	private final int loadType;
	private final MyMsgFragment1 fragment;
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	private final boolean isReload = false;

	MyMsgListLoadTask(MyMsgFragment1 fragment, int loadType) {
		this.fragment = fragment;
		this.loadType = loadType;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return loadType == 0 ? fragment.readRecords.getMessageList(isReload, (String) null) : fragment.readRecords.getMessageList(isReload, fragment.msgList.nextPage);
	}

	@Override
	protected final void onPostExecute(Object obj) {
		SubjectInfo result = (SubjectInfo) obj;
		super.onPostExecute(result);
		if (isCancelled()) {
			fragment.listView.stopRefresh();
			boolean eof = result == null ? true : TextUtils.isEmpty(result.nextPage);
			fragment.listView.setNoMoreData(eof);
		} else {
			switch (loadType) {
			case 0:
				MyMsgFragment1.applyMsgList(fragment, result);

				if (!isReload) {
					fragment.listView.stopRefresh();
					// Messages count as present if either the fragment's current list or the page
					// just loaded has items, and in both cases the clear button is shown.
					if (fragment.msgList != null && fragment.msgList.items != null && fragment.msgList.items.size() != 0 || result != null && result.items != null
							&& result.items.size() != 0) {
						fragment.emptyView.setVisibility(View.GONE);
						fragment.clearButton.setVisibility(View.VISIBLE);
					} else {
						fragment.emptyView.setVisibility(View.VISIBLE);
						fragment.clearButton.setVisibility(View.GONE);
					}
				}
				boolean eof = result == null ? true : TextUtils.isEmpty(result.nextPage);
				fragment.listView.setNoMoreData(eof);
				if (isReload)
					MyMsgFragment1.showBannerOnce(fragment);
				break;

			case 1:
				// A null page ends paging and leaves msgList unchanged; otherwise nextPage and the
				// new items are merged into msgList before it is applied again.
				if (result == null || result.items == null) {
					fragment.listView.setNoMoreData(true);
				} else {
					// 刷新完成，更新list和nextPage
					fragment.msgList.nextPage = result.nextPage;
					fragment.msgList.items.addAll(result.items);
					MyMsgFragment1.applyMsgList(fragment, fragment.msgList);
					eof = result == null ? true : TextUtils.isEmpty(result.nextPage);
					fragment.listView.setNoMoreData(eof);
				}
				break;
			}
		}
	}

}
