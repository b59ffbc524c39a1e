/*
 * Click handler bound to one word; it reaches the SearchDialog through the adapter and passes the
 * word to saveHistoryAndSelect.
 */
package com.bratevel.common.popup;

import android.view.View;

final class HotWordClickListener implements View.OnClickListener {
	final HotWordAdapter adapter;
	final String keyword;

	HotWordClickListener(HotWordAdapter hotwordadapter, String s1) {
		adapter = hotwordadapter;
		keyword = s1;
	}

	public final void onClick(View view) {
		adapter.host.saveHistoryAndSelect(keyword);
	}
}
