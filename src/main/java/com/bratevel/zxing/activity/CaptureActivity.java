/*
 * Reads a QR code from the camera preview and returns its text. onCreate builds a full-screen
 * SurfaceView with a hint picked by the "tag" extra. surfaceCreated opens the camera onto that
 * surface and registers this activity for preview frames. Each frame is decoded on a TaskExecutor
 * thread while the decoding flag keeps one frame in flight. The first text found sets done, is
 * returned as "result", and finishes the activity. The camera is released on pause and when the
 * surface goes, and reopened on resume if the surface is still held.
 */
package com.bratevel.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bratevel.common.task.TaskExecutor;
import com.bratevel.mobileforzhydnew.reader.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

/**
 * 扫描二维码(邀请码 tag 0、企业卡号 tag 2)，扫到的文字以 "result" 返回
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {
	private Camera camera;
	private SurfaceHolder surfaceHolder;
	private TextView hintView;
	private final QRCodeReader reader = new QRCodeReader();
	/** 同一时间只解一帧 */
	private volatile boolean decoding;
	private boolean done;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FrameLayout root = new FrameLayout(this);
		root.setBackgroundColor(Color.BLACK);
		SurfaceView surfaceView = new SurfaceView(this);
		root.addView(surfaceView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		hintView = new TextView(this);
		hintView.setTextColor(Color.WHITE);
		hintView.setGravity(Gravity.CENTER);
		int pad = (int) (24 * getResources().getDisplayMetrics().density);
		hintView.setPadding(pad, pad, pad, pad);
		hintView.setText(getIntent().getIntExtra("tag", 0) == 2 ? "将企业卡二维码放入框内，即可自动扫描" : "将邀请码二维码放入框内，即可自动扫描");
		root.addView(hintView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		setContentView(root);
		surfaceView.getHolder().addCallback(this);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		surfaceHolder = holder;
		if (Camera.getNumberOfCameras() == 0) {
			hintView.setText("没有可用的摄像头");
			return;
		}
		try {
			camera = Camera.open();
			// Only the on-screen preview is turned for portrait; the frame bytes passed to
			// onPreviewFrame keep the sensor's orientation.
			camera.setDisplayOrientation(90);
			camera.setPreviewDisplay(holder);
			camera.setPreviewCallback(this);
			camera.startPreview();
		} catch (Exception e) {
			e.printStackTrace();
			// Releasing leaves camera null, so a later onResume with the surface still held tries
			// to open it again.
			releaseCamera();
			hintView.setText("无法打开摄像头");
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		surfaceHolder = null;
		releaseCamera();
	}

	@Override
	public void onPreviewFrame(final byte[] data, Camera cam) {
		// Frames that arrive while one is being decoded are dropped, not queued, so decoding never
		// falls behind the preview.
		if (decoding || done || data == null) {
			return;
		}
		Camera.Size size = cam.getParameters().getPreviewSize();
		final int width = size.width;
		final int height = size.height;
		// Set here on the UI thread, and cleared back on the UI thread only after the result is
		// handled, so done is read and written on one thread.
		decoding = true;
		TaskExecutor.execute(new Runnable() {
			@Override
			public void run() {
				final String text = decode(data, width, height);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						decoding = false;
						// A null text means no code in that frame; with decoding cleared, the next
						// frame is tried.
						if (text != null && !done) {
							done = true;
							Intent intent = new Intent();
							intent.putExtra("result", text);
							setResult(RESULT_OK, intent);
							finish();
						}
					}
				});
			}
		});
	}

	/** 预览帧(NV21)的亮度部分交给zxing解码，没有二维码时返回null */
	private String decode(byte[] data, int width, int height) {
		try {
			// The crop is the whole frame, from 0,0 at full width and height, and the last
			// argument asks for no horizontal mirroring.
			PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
			Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
			return result.getText();
		} catch (ReaderException e) {
			return null;
		} catch (IllegalArgumentException e) {
			return null;
		} finally {
			// The single reader is shared by every decode; it is reset after each frame, whether
			// or not a code was found.
			reader.reset();
		}
	}

	private void releaseCamera() {
		if (camera != null) {
			// The callback is cleared first so no frame reaches onPreviewFrame after the camera is
			// stopped and released.
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// When the surface outlived the pause, no new surfaceCreated call comes, so the camera is
		// reopened here.
		if (surfaceHolder != null && camera == null) {
			surfaceCreated(surfaceHolder);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		releaseCamera();
	}

	@Override
	public void finish() {
		super.finish();
		// The exit animation applies to every finish, including the one after a scan.
		overridePendingTransition(R.anim.fade_no, R.anim.bottom_out_anim);
	}
}
