/*
 * Handles the three choices of an action menu for CultureHudongFragment. The first opens the send
 * screen directly. The second opens the gallery and the third opens video, each only when the
 * camera permission is already held. Otherwise the permission is requested, with
 * CultureHudongCameraPermissionCallback for the gallery and CameraPermissionCallback for video.
 * Before navigating, each branch sets AppState.fontScale to the fragment's target and resets
 * AppState.downloadCount.
 */
package com.bratevel.common.company;

import com.bratevel.common.util.ActivityNavigator;
import com.bratevel.common.util.AppState;
import com.bratevel.common.util.PermissionConstants;
import com.bratevel.media.popup.ActionMenuListener;
import com.permission.helper.PermissionManager;

final class CultureHudongMediaCallback implements ActionMenuListener {
	final CultureHudongFragment fragment;

	CultureHudongMediaCallback(CultureHudongFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onSecondOption() {
		if (PermissionManager.getInstance().checkPermission(fragment.act,
				PermissionConstants.CAMERA)) {
			// These two AppState writes match those in
			// CultureHudongCameraPermissionCallback.onGranted, so the gallery opens with the same
			// state whether permission was granted now or earlier.
			AppState.fontScale = fragment.target;
			AppState.downloadCount = 0;
			ActivityNavigator.openGallery(fragment.act);
		} else {
			PermissionManager.getInstance().requestPermission(fragment,
					PermissionConstants.CAMERA,
					new CultureHudongCameraPermissionCallback(fragment));
		}
	}

	@Override
	public final void onThirdOption() {
		if (!PermissionManager.getInstance().checkPermission(fragment.act,
				PermissionConstants.CAMERA)) {
			PermissionManager.getInstance().requestPermission(fragment,
					PermissionConstants.CAMERA,
					new CameraPermissionCallback(fragment));
		} else {
			AppState.fontScale = fragment.target;
			AppState.downloadCount = 0;
			ActivityNavigator.openVideo(fragment.act);
		}
	}

	@Override
	public final void onFirstOption() {
		AppState.fontScale = fragment.target;
		AppState.downloadCount = 0;
		ActivityNavigator.openSend(fragment.act);
	}
}
