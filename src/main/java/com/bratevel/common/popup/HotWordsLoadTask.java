/*
 * Loads hot magazines on a background thread and puts them into the dialog's hot-word grid.
 */
package com.bratevel.common.popup;

import android.os.AsyncTask;

import java.util.ArrayList;

final class HotWordsLoadTask extends AsyncTask {
	final boolean loadAll;
	final SearchDialog search;

	HotWordsLoadTask(SearchDialog search, boolean loadAll) {
		this.search = search;
		this.loadAll = loadAll;
	}

	@Override
	protected final Object doInBackground(Object[] objects) {
		// loadAll is passed straight to the repository.
		return search.dataSource.getHotMagazines(loadAll);
	}

	@Override
	protected final void onPostExecute(Object result) {
		ArrayList list = (ArrayList) result;
		super.onPostExecute(list);
		if (!isCancelled()) {
			search.hotAdapter.setItems(list);
			search.hotAdapter.notifyDataSetChanged();
			// The first load from show() passes true and chains one more load with false. That
			// second load does not chain again, so each show() runs at most two loads.
			if (loadAll) {
				search.loadHotWords(false);
			}
		}
	}
}
