/*
 * Handles taps on a search-history row by closing the dialog and selecting the word at the tapped
 * position.
 */
package com.bratevel.common.popup;

import android.view.View;
import android.widget.AdapterView;

final class HistoryItemClickListener implements AdapterView.OnItemClickListener {
	final SearchDialog search;

	HistoryItemClickListener(SearchDialog search) {
		this.search = search;
	}

	@Override
	public void onItemClick(AdapterView arg0, View arg1, int arg2,
			long arg3) {
		this.search.dialog.cancel();
		// arg2 is the tapped row position and indexes the adapter's word array directly.
		String key = this.search.historyAdapter.getWords()[arg2];
		search.saveHistoryAndSelect(key);
	}
}
