/*
 * Runs a magazine search for a keyword on a background thread and, when it returns a list, fills
 * the dialog's result list.
 */
package com.bratevel.common.popup;

import android.os.AsyncTask;

import com.bratevel.common.bean.KeyValueBean;

import java.util.ArrayList;

final class HistoryLoadTask extends AsyncTask {

	final String keyword;

	final SearchDialog search;

	HistoryLoadTask(SearchDialog search, String keyword) {
		this.search = search;
		this.keyword = keyword;
	}

	@Override
	protected final Object doInBackground(Object[] objects) {
		// The result of this background call is handed to onPostExecute on the main thread.
		return search.dataSource.searchMagazines(keyword);
	}

	@Override
	protected final void onPostExecute(Object result) {
		ArrayList<KeyValueBean> list = (ArrayList) result;
		super.onPostExecute(list);
		// A search replaced by a newer startSearch call must not overwrite the list. A null result
		// leaves the list unchanged.
		if (!isCancelled() && list != null) {
			if (list.size() > 0) {
				// 0 is View.VISIBLE. An empty result still replaces the items but leaves the
				// list's visibility as it was.
				search.resultListView.setVisibility(0);
			}
			search.resultAdapter.setItems(list);
			search.resultAdapter.notifyDataSetChanged();
		}
	}

}
