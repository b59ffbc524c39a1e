/*
 * Defines the camera operations that CameraFacade forwards to: camera count, opening by index,
 * info lookup and facing checks.
 */
package com.bratevel.media.camera;

import android.hardware.Camera;

public interface CameraBackend {
	int getCameraCount();

	Camera openCamera(int cameraIndex);

	void getCameraInfo(int cameraIndex, CameraInfo camInfo);

	boolean hasFacing(int facing);
}
