/*
 * Dismisses the dialog ShareHelper opened last when a share option is clicked.
 */
package com.bratevel.common.util;

import com.bratevel.common.view.ShareDialogListener;

final class ShareDialogDismissListener implements ShareDialogListener {

	@Override
	public void onShareClick() {
		ShareHelper.shareDialog.dismiss();
	}

}
