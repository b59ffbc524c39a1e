/*
 * Text watcher for the search input that runs a new search after every edit and shows the clear
 * icon only while the text is non-empty.
 */
package com.bratevel.common.popup;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

final class ClearIconTextWatcher implements TextWatcher {

	final SearchDialog host;
	final ImageView clearIcon;

	ClearIconTextWatcher(SearchDialog searchdialog, ImageView imageview) {
		host = searchdialog;
		clearIcon = imageview;
	}

	public final void afterTextChanged(Editable editable) {
		host.startSearch(editable.toString());
	}

	public final void beforeTextChanged(CharSequence charsequence, int i,
			int j, int k) {
	}

	public final void onTextChanged(CharSequence charsequence, int i, int j,
			int k) {
		// Whitespace counts as content here, so a single space still shows the icon.
		if (charsequence.toString().length() > 0)
			clearIcon.setVisibility(View.VISIBLE);
		else
			clearIcon.setVisibility(View.GONE);
	}
}
