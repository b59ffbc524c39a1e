/*
 * Opens a camera through CameraFacade, sets up and starts its preview on a SurfaceTexture, and
 * takes still pictures. A capture starts in focusAndCapture, which asks for autofocus.
 * FocusCallback then calls takePictureTo, which chooses a picture size, sets the JPEG rotation and
 * calls takePicture. PictureSaveCallback writes the bytes and notifies the listener. The camera
 * field is the shared state: startPreview must succeed before either capture call has any effect,
 * and releaseCamera clears the field.
 */
package com.bratevel.media.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.util.Log;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import java.io.IOException;
import java.util.List;

public final class CameraController {
	Context context;// 外联上下文
	private Camera camera;// 摄像头实例
	private CameraFacade cameraHelper;// 摄像头简化接口
	private int mode = 0;
	private int cameraIndex = 0;// 使用哪个摄像机
	/**
	 * Counts at most one back and one front camera, so the value is 0, 1 or 2, whatever the
	 * backend's total is.
	 */
	private int cameraCount = 0;// 摄像头数量

	final String tag = "CameraController";

	public CameraController(Context context) {
		this.context = context;
		cameraHelper = new CameraFacade(context);
		if (cameraHelper.hasBackCamera()) {
			cameraCount++;
		}
		if (cameraHelper.hasFrontCamera()) {
			cameraCount++;
		}
	}

	/**
	 * 取摄像头硬件数量
	 * 
	 * @return
	 */
	public int getCameraCount() {
		return cameraCount;
	}

	/**
	 * 启动预览画面
	 * 
	 * @param surface
	 */
	public void startPreview(SurfaceTexture surface) {
		// Open the Camera in preview mode
		camera = cameraHelper.openCamera(cameraIndex);
		// Camera.open() returns null when there is no back camera; in that case no parameters are
		// set and the preview block below does nothing.
		if (camera != null) {

			cameraHelper = new CameraFacade(context);
			// Get Camera for parameters
			Camera.Parameters params = camera.getParameters();
			List<Camera.Size> sizes = params.getSupportedPreviewSizes();
			Camera.Size s = null;
			if (sizes.size() != 1) {
				Display display = ((WindowManager) context
						.getSystemService(Context.WINDOW_SERVICE))
						.getDefaultDisplay();
				Point size = new Point();
				display.getSize(size);
				// The width limit is the display height divided by 1.5; for example, a display
				// height of 1920 gives a limit of 1280.
				int maxWidth = (int) (size.y / 1.5f);

				s = sizes.get(0);
				// 取第一个宽度不超过上限的尺寸，都超过时取最后一个
				for (Camera.Size mySize : sizes) {
					s = mySize;
					Log.e(tag, "preView Size width:" + mySize.width + " , height: "
							+ mySize.height);
					// For example, with widths 1920, 1280 and 640 and a limit of 1280, the scan
					// stops at 1280; with a limit of 500 it ends on 640, the last size.
					if (maxWidth >= mySize.width) {
						break;
					}
				}
			} else {
				s = sizes.get(0);
			}
			Log.e(tag, "preView Size width:" + s.width + " , height: "
					+ s.height);
			params.setPreviewSize(s.width, s.height);
			params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
			if (params.getSupportedFocusModes().contains(
					Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
				params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
			}
			camera.setParameters(params);
			// The preview is always turned 90 degrees for portrait, whatever the current display
			// rotation.
			camera.setDisplayOrientation(90);

		}
		// An IOException prints a trace and releases the camera, so the preview does not start.
		try {
			if (camera != null) {

				camera.setPreviewTexture(surface);
				camera.startPreview();
			}
		} catch (IOException e) {
			e.printStackTrace();
			releaseCamera();
		}
	}

	/**
	 * PictureSaveCallback reads this field directly and skips the notification when it is null.
	 */
	CaptureListener listener;

	public void setListener(CaptureListener listener) {
		this.listener = listener;
	}

	public void focusAndCapture(final String path) {
		if (camera != null) {
			// FocusCallback ignores the focus result, so the picture is taken even when focusing
			// fails.
			camera.autoFocus(new FocusCallback(this, path));
		}
	}

	/**
	 * 捕获图片并保存
	 * 
	 * @param path
	 */
	public void takePictureTo(final String path, final int maxWidth) {
		if (camera != null) {
			// Capture a picture
			Camera.Parameters params = camera.getParameters();
			List<Camera.Size> sizes = params.getSupportedPictureSizes();
			Camera.Size s = null;
			if (sizes.size() != 1) {
				s = sizes.get(0);
				// 取第一个宽度不超过上限的尺寸，都超过时取最后一个
				for (Camera.Size mySize : sizes) {
					s = mySize;
					Log.e(tag, "preView Size width:" + mySize.width + " , height: "
							+ mySize.height);
					// When called from FocusCallback, maxWidth is 1280, so the first picture size
					// no wider than 1280 is chosen.
					if (maxWidth >= mySize.width) {
						break;
					}
				}
			} else {
				s = sizes.get(0);
			}
			params.setPictureSize(s.width, s.height);
			CameraInfo camInfo = new CameraInfo();
			cameraHelper.getCameraInfo(cameraIndex, camInfo);
			int rotation = ((WindowManager) context
					.getSystemService(Context.WINDOW_SERVICE))
					.getDefaultDisplay().getRotation();
			int degrees = 0;
			switch (rotation) {
			case Surface.ROTATION_0:
				degrees = 0;
				break;
			case Surface.ROTATION_90:
				degrees = 90;
				break;
			case Surface.ROTATION_180:
				degrees = 180;
				break;
			case Surface.ROTATION_270:
				degrees = 270;
				break;
			}
			int rotateResult = 0;
			if (camInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
				// For example, a front camera with orientation 270 at display rotation 90 gives 0,
				// and a back camera with orientation 90 at display rotation 270 gives (90 - 270 +
				// 360) % 360 = 180.
				rotateResult = (camInfo.orientation + degrees) % 360;
			} else { // back-facing
				rotateResult = (camInfo.orientation - degrees + 360) % 360;
			}
			params.setRotation(rotateResult);
			camera.setParameters(params);
			// Only the JPEG callback is supplied, and the framework stops the preview after a
			// picture is taken, so startPreview must run again before the next preview.
			camera.takePicture(null, null, new PictureSaveCallback(this, path));
		}
	}

	/**
	 * 释放摄像头
	 */
	public void releaseCamera() {
		if (camera != null) {
			camera.stopPreview();
			camera.release(); // release the camera for other applications
			// Setting the field to null turns the capture calls into no-ops and lets startPreview
			// open the camera again.
			camera = null;
		}
	}

	/**
	 * 切换摄像头
	 * 
	 * @param texture
	 */
	public void switchCamera(SurfaceTexture texture) {
		if (camera != null) {
			camera.stopPreview();
			camera.release(); // release the camera for other applications
			// The index wraps around using the backend's camera count; with two cameras it goes 0,
			// 1, 0. startPreview then overwrites the released camera with a newly opened one.
			cameraIndex = (cameraIndex + 1) % cameraHelper.getCameraCount();
			startPreview(texture);
		}
	}
}
