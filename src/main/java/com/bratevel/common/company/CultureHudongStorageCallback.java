/*
 * Dialog actions in which confirming opens the app's system settings for fragment.act and
 * cancelling does nothing.
 */
package com.bratevel.common.company;

import com.bratevel.common.util.DialogActionCallback;
import com.bratevel.common.util.PermissionConstants;

final class CultureHudongStorageCallback implements DialogActionCallback {
	final CultureHudongFragment fragment;

	CultureHudongStorageCallback(CultureHudongFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onCancel() {
	}

	@Override
	public final void onConfirm() {
		PermissionConstants.openAppSettings(fragment.act);
	}
}
