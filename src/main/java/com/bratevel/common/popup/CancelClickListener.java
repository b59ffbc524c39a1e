/*
 * Click handler that cancels the SearchDialog's dialog through its package-visible dialog field.
 */
package com.bratevel.common.popup;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
	final SearchDialog host;

	CancelClickListener(SearchDialog searchdialog) {
		host = searchdialog;
	}

	public final void onClick(View view) {
		host.dialog.cancel();
	}
}
