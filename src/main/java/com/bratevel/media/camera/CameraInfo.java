package com.bratevel.media.camera;

public final class CameraInfo {
	// The value for orientation and facing are copied from
	// android.hardware.Camera.CameraInfo.
	public int orientation;
	/**
	 * facing holds Camera.CameraInfo constants; orientation is in degrees, and the legacy backend
	 * always sets 90.
	 */
	public int facing;
}
