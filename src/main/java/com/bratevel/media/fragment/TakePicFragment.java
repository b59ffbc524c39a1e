/*
 * Live camera screen on a TextureView. loadData reads the "tpicdir" save directory, registers the
 * fragment as surface listener and builds the CameraController wired to TakePicCameraCallback.
 * When the surface appears the preview starts and cameraReady lets TakePicClickListener capture.
 * The camera is released when the surface is destroyed and when the view is destroyed.
 */
package com.bratevel.media.fragment;

import android.graphics.SurfaceTexture;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;

import com.bratevel.ids.LayoutIds;
import com.bratevel.ids.ViewIds;
import com.bratevel.media.camera.CameraController;
import com.bratevel.media.camera.CaptureListener;
import com.bratevel.media.view.CameraPreviewTextureView;

public abstract class TakePicFragment extends BaseFragment implements TextureView.SurfaceTextureListener {
    CameraPreviewTextureView cameraView;
    private ImageView switchCameraButton;
    CameraController cameraController;
    boolean cameraReady = false;
    String saveDir = null;
    private View.OnClickListener clickListener = new TakePicClickListener(this);
    CaptureListener cameraCallback = new TakePicCameraCallback(this);

    @Override
    public final View createView(LayoutInflater inflater) {
       return inflater.inflate(LayoutIds.layout_fragment_take_pic, null);
    }

    @Override
    public final void initView(View rootView) {
        cameraView = (CameraPreviewTextureView) rootView.findViewById(ViewIds.textureView);
        switchCameraButton = (ImageView) rootView.findViewById(ViewIds.switchCamera);
        switchCameraButton.setOnClickListener(clickListener);
        // The root view's listener is the capture trigger, so tapping the preview area takes a
        // picture.
        rootView.setOnClickListener(clickListener);
    }

    @Override
    public final void loadData() {
        // initView must run first, since cameraView is used here.
        saveDir = this.getArguments().getString("tpicdir");
        cameraView.setSurfaceTextureListener(this);
        cameraController = new CameraController(this.activity);
        cameraController.setListener(cameraCallback);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (cameraController != null) {
            cameraController.releaseCamera();
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        cameraController.startPreview(surfaceTexture);
        // Set only after startPreview returns, so no capture can be requested before the preview
        // is running.
        cameraReady = true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        cameraController.releaseCamera();
        // Returning true tells the TextureView it may release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }
}
