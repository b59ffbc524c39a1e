package com.bratevel.media.camera;

import android.content.Context;
import android.hardware.Camera;
import android.os.Build;

/**
 * Provides and wrapper around the newer {@link Camera#open(int)} if the API is
 * available.
 * 
 * See {@link CameraBackend} for implementation specifics.
 */
public final class CameraFacade {
	/**
	 * Chosen once, in the constructor, and never replaced.
	 */
	private final CameraBackend backend;

	/**
	 * @param context
	 *            the current activities context.
	 */
	public CameraFacade(Context context) {
		// From Gingerbread on, cameras are addressed by index. Earlier systems use the legacy
		// backend, which reports at most one back camera.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			backend = new ModernCameraBackend();
		} else {
			backend = new LegacyCameraBackend(context);
		}
	}

	/**
	 * @return the number of available cameras for preview.
	 */
	public int getCameraCount() {
		// Modern backend returns the device's camera count; legacy returns 1 or 0, depending on
		// the camera feature.
		return backend.getCameraCount();
	}

	/**
	 * @param cameraIndex
	 *            the index of the camera that one wishes to use for preview.
	 * @return the preview camera.
	 */
	public Camera openCamera(int cameraIndex) {
		return backend.openCamera(cameraIndex);
	}

	/**
	 * @param cameraIndex
	 *            the index of the camera that one wishes to use for preview.
	 * @param camInfo
	 *            the information about the camera.
	 */
	public void getCameraInfo(int cameraIndex, CameraInfo camInfo) {
		backend.getCameraInfo(cameraIndex, camInfo);
	}

	/**
	 * @return if the camera can face backwards.
	 */
	public boolean hasBackCamera() {
		// True if any camera faces back; it does not say how many do.
		return backend.hasFacing(Camera.CameraInfo.CAMERA_FACING_BACK);
	}

	/**
	 * @return if the camera can face forwards.
	 */
	public boolean hasFrontCamera() {
		// Always false on the legacy backend.
		return backend.hasFacing(Camera.CameraInfo.CAMERA_FACING_FRONT);
	}
}
