/*
 * Handles the permission dialog: confirming opens the app's system settings, and either choice
 * then finishes the guide activity.
 */
package com.bratevel.common.reader;

import com.bratevel.common.util.DialogActionCallback;
import com.bratevel.common.util.PermissionConstants;

final class GuideDialogCallback implements DialogActionCallback {
	final GuideActivity activity;
	GuideDialogCallback(GuideActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onConfirm() {
		PermissionConstants.openAppSettings(activity);
		activity.finish();
	}
	@Override
	public final void onCancel() {
		activity.finish();
	}
}
