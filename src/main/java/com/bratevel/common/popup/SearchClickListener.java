/*
 * Search-button handler. A blank or whitespace-only query only shows a toast; otherwise the dialog
 * is cancelled and the query goes to saveHistoryAndSelect.
 */
package com.bratevel.common.popup;

import android.view.View;
import android.widget.EditText;

import com.bratevel.common.util.AppUtils;

final class SearchClickListener implements android.view.View.OnClickListener {
	final SearchDialog host;
	final EditText searchInput;

	SearchClickListener(SearchDialog searchdialog, EditText edittext) {
		host = searchdialog;
		searchInput = edittext;
	}

	public final void onClick(View view) {
		// Trimming means "  tea " is searched as "tea".
		String s = searchInput.getText().toString().trim();
		if (s.length() == 0)
			AppUtils.showToastIfNotEmpty("请输入搜索内容",
					((SearchDialog) (host)).context);
		else {
			host.dialog.cancel();
			host.saveHistoryAndSelect(s);
		}
	}
}
