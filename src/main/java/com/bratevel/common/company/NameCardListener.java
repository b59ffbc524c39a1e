package com.bratevel.common.company;

import com.bratevel.common.util.DialogActionCallback;
import com.bratevel.common.util.PermissionConstants;

/**
 * Phone permission dialog: confirming opens the app settings. Cancelling does nothing.
 */
final class NameCardListener implements DialogActionCallback {
	final CultureNameCardFragment fragment;

	NameCardListener(CultureNameCardFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onConfirm() {
		PermissionConstants.openAppSettings(fragment.act);
	}

	@Override
	public final void onCancel() {
		// nothing to do when cancelled
	}
}
