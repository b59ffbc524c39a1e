/*
 * Click handler that only dismisses the UpdateDialog's dialog, and skips that when the dialog is
 * null.
 */
package com.bratevel.common.update;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
	final UpdateDialog dialog;

	DismissClickListener(UpdateDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		if (dialog.dialog != null) {
			dialog.dialog.dismiss();
		}
	}
}
