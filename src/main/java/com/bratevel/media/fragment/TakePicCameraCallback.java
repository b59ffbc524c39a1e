/*
 * Passes the saved photo's file path from the camera controller to the take-picture fragment's
 * bindData.
 */
package com.bratevel.media.fragment;

import com.bratevel.media.camera.CaptureListener;

final class TakePicCameraCallback implements CaptureListener {
	final TakePicFragment fragment;

	TakePicCameraCallback(TakePicFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onCaptured(String filePath) {
		fragment.bindData(filePath);
	}
}
