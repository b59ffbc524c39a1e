/*
 * Keyboard action handler for the search field that follows the same rule as the search button. On
 * the search IME action, a blank query only shows a toast; otherwise the dialog is cancelled and
 * the trimmed text goes to saveHistoryAndSelect.
 */
package com.bratevel.common.popup;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.bratevel.common.util.AppUtils;

final class SearchEditorActionListener implements
		android.widget.TextView.OnEditorActionListener {

	final SearchDialog host;
	final EditText searchInput;

	SearchEditorActionListener(SearchDialog searchdialog, EditText edittext) {
		host = searchdialog;
		searchInput = edittext;
	}

	public final boolean onEditorAction(TextView textview, int i, KeyEvent keyevent) {
		if (i == EditorInfo.IME_ACTION_SEARCH) {
			String s = searchInput.getText().toString().trim();
			if (s.length() == 0)
				AppUtils.showToastIfNotEmpty("请输入搜索内容",
						((SearchDialog) (host)).context);
			else {
				host.dialog.cancel();
				host.saveHistoryAndSelect(s);
			}
		}
		// Returning false leaves the action unconsumed, including after a search has been started.
		return false;
	}
}
