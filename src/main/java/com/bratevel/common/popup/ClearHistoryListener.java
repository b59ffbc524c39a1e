/*
 * Wipes the stored search history, shows a confirmation toast, and empties the history list of the
 * open search dialog.
 */
package com.bratevel.common.popup;

import android.view.View;

import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppUtils;

final class ClearHistoryListener implements View.OnClickListener {
	final SearchDialog search;

	ClearHistoryListener(SearchDialog search) {
		this.search = search;
	}

	@Override
	public final void onClick(View v) {
		AppPrefs.setSearchHistory(search.context, "");
		AppUtils.showToast(search.context, "清理成功");
		// A null word array is what show() also uses when there is no history.
		search.historyAdapter.setWords(null);
		search.historyAdapter.notifyDataSetChanged();
	}
}
