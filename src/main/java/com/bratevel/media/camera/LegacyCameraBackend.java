/*
 * Provides a single-camera backend driven only by the camera system feature. The count is 0 or 1,
 * every open uses Camera.open() whatever the index, the info is always back-facing with
 * orientation 90, and only the back facing can report true.
 */
package com.bratevel.media.camera;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;

public final class LegacyCameraBackend implements CameraBackend {
	private final Context context;

	public LegacyCameraBackend(Context context) {
		this.context = context;
	}

	private boolean hasCameraFeature() {
		return context.getPackageManager().hasSystemFeature(
				PackageManager.FEATURE_CAMERA);
	}

	@Override
	public int getCameraCount() {
		if (hasCameraFeature()) {
			return 1;
		} else {
			return 0;
		}
	}

	@Override
	public Camera openCamera(int cameraIndex) {
		return Camera.open();
	}

	@Override
	public void getCameraInfo(int cameraIndex, CameraInfo camInfo) {
		camInfo.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
		// With this fixed orientation, CameraController sets a JPEG rotation of 90 at display
		// rotation 0 and 0 at display rotation 90.
		camInfo.orientation = 90;
	}

	@Override
	public boolean hasFacing(int facing) {
		if (facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
			return hasCameraFeature();
		} else {
			return false;
		}
	}
}
