/*
 * Cancel-button handler for CommonDialog's confirm dialog; it closes whatever dialog the owner
 * built last by calling cancel.
 */
package com.bratevel.common.popup;

import android.view.View;

final class CommonDialogCancelListener implements
		android.view.View.OnClickListener {
	final CommonDialog owner;

	CommonDialogCancelListener(CommonDialog commondialog) {
		owner = commondialog;
	}

	public final void onClick(View view) {
		owner.cancel();
	}
}
