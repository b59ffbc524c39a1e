/*
 * Forwards each backend call to the indexed static Camera API. getCameraInfo copies only the
 * orientation and facing into the package's CameraInfo. hasFacing queries cameras by index until
 * it finds the requested facing, and returns false when no camera has it or the device reports no
 * cameras.
 */
package com.bratevel.media.camera;

import android.annotation.TargetApi;
import android.hardware.Camera;
import android.os.Build;

/**
 * Wraps the new camera methods.
 */
@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public final class ModernCameraBackend implements CameraBackend {
	@Override
	public int getCameraCount() {
		return Camera.getNumberOfCameras();
	}

	@Override
	public Camera openCamera(int cameraIndex) {
		return Camera.open(cameraIndex);
	}

	@Override
	public void getCameraInfo(int cameraIndex, CameraInfo camInfo) {
		Camera.CameraInfo frameworkCamInfo = new Camera.CameraInfo();
		Camera.getCameraInfo(cameraIndex, frameworkCamInfo);
		camInfo.orientation = frameworkCamInfo.orientation;
		camInfo.facing = frameworkCamInfo.facing;
	}

	@Override
	public boolean hasFacing(int facing) {
		int numberOfCameras = Camera.getNumberOfCameras();
		Camera.CameraInfo cameraInfo = new Camera.CameraInfo();

		// Stays -1 when no index matches, and the loop stops at the first match, so only whether a
		// match exists affects the result.
		int foundCameraId = -1;
		for (int i = 0; i < numberOfCameras; i++) {
			Camera.getCameraInfo(i, cameraInfo);
			if (cameraInfo.facing == facing) {
				foundCameraId = i;
				break;
			}
		}
		return foundCameraId != -1;
	}
}
