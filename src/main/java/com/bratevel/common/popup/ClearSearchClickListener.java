/*
 * Clear-button handler that empties the search field and hides both the result list and the clear
 * icon itself.
 */
package com.bratevel.common.popup;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

final class ClearSearchClickListener implements View.OnClickListener {
	final SearchDialog host;
	final EditText searchInput;
	final ImageView clearIcon;

	ClearSearchClickListener(SearchDialog searchdialog, EditText edittext,
			ImageView imageview) {
		host = searchdialog;
		searchInput = edittext;
		clearIcon = imageview;
	}

	public final void onClick(View view) {
		// Any TextWatcher attached to the field fires for this change as well.
		searchInput.setText("");
		host.resultListView.setVisibility(View.GONE);
		clearIcon.setVisibility(View.GONE);
	}
}
