/*
 * Tip-button handler for CommonDialog.showTip that cancels the dialog, then still passes it to
 * setupDialog.
 */
package com.bratevel.common.popup;

import android.view.View;

final class TipDialogOkListener implements android.view.View.OnClickListener {
	final CommonDialog owner;

	TipDialogOkListener(CommonDialog commondialog) {
		owner = commondialog;
	}

	public final void onClick(View view) {
		owner.dialog.cancel();
		owner.setupDialog(owner.dialog);
	}
}
