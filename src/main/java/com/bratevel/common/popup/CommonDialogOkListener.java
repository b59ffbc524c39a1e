/*
 * Confirm-button handler that passes the owner's current dialog to setupDialog without closing it
 * first.
 */
package com.bratevel.common.popup;

import android.view.View;

final class CommonDialogOkListener implements android.view.View.OnClickListener {
	final CommonDialog owner;

	CommonDialogOkListener(CommonDialog commondialog) {
		owner = commondialog;
	}

	public final void onClick(View view) {
		owner.setupDialog(owner.dialog);
	}
}
