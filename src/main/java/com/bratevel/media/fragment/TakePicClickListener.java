/*
 * The switch button flips cameras when more than one exists; a tap anywhere else on the fragment's
 * root takes a photo.
 */
package com.bratevel.media.fragment;

import android.util.Log;
import android.view.View;

import com.bratevel.ids.ViewIds;
import com.bratevel.media.store.FileUtils;

import java.io.File;

final class TakePicClickListener implements View.OnClickListener {
	final TakePicFragment fragment;

	TakePicClickListener(TakePicFragment fragment) {
        this.fragment = fragment;
    }

	@Override
	public final void onClick(View view) {
		if (view.getId() == ViewIds.switchCamera) {
			if (fragment.cameraController.getCameraCount() > 1) {
				fragment.cameraController.switchCamera(fragment.cameraView.getSurfaceTexture());
			}
		} else {
			// The file name is the current time in milliseconds plus .jpg, placed in saveDir.
			String filePath = fragment.saveDir + File.separator + System.currentTimeMillis() + ".jpg";
			FileUtils.ensureParentDirectory(filePath);
			// Taps made before the surface is available only create the directory; no capture
			// starts until cameraReady is set.
			if ((filePath != null) && (fragment.cameraReady)) {
				Log.e("msg", "isInitCamera" + fragment.cameraReady);
                fragment.cameraController.focusAndCapture(filePath);
			}
		}
	}
}
