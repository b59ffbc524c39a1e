/*
 * Handles taps on a search result row. It takes the value of the tapped key-value item and passes
 * it through history saving and selection.
 */
package com.bratevel.common.popup;

import android.view.View;
import android.widget.AdapterView;

import com.bratevel.common.bean.KeyValueBean;

final class HotWordClickListener2 implements AdapterView.OnItemClickListener {
	final SearchDialog search;

	HotWordClickListener2(SearchDialog search) {
		this.search = search;
	}

	@Override
	public void onItemClick(AdapterView arg0, View arg1, int arg2,
			long arg3) {
		KeyValueBean info = (KeyValueBean) search.resultAdapter.getItems().get(arg2);
		// The value field, not the key, is what gets stored in history and reported to
		// onKeywordSelected.
		String key = info.value;
		search.saveHistoryAndSelect(key);
	}
}
