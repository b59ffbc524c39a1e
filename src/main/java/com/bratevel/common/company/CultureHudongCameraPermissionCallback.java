/*
 * Handles the camera permission request made from CultureHudongFragment. A denial shows a tip
 * dialog with the camera_permission text. A grant sets AppState.fontScale to the fragment's
 * target, resets AppState.downloadCount to 0 and opens the gallery.
 */
package com.bratevel.common.company;

import com.bratevel.common.util.ActivityNavigator;
import com.bratevel.common.util.AppState;
import com.bratevel.mobileforzhydnew.reader.R;
import com.permission.helper.PermissionCallback;

final class CultureHudongCameraPermissionCallback extends PermissionCallback {
	final CultureHudongFragment fragment;

	CultureHudongCameraPermissionCallback(CultureHudongFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onDenied() {
		fragment.showTipDialog(fragment.getResources().getString(
				R.string.camera_permission));
	}

	@Override
	public final void onGranted() {
		AppState.fontScale = fragment.target;
		AppState.downloadCount = 0;
		ActivityNavigator.openGallery(fragment.act);
	}
}
