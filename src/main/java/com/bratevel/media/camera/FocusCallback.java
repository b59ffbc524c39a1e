/*
 * Serves as the autofocus callback for CameraController: whether or not focusing succeeded, it
 * calls takePictureTo with a fixed maximum width of 1280.
 */
package com.bratevel.media.camera;

import android.hardware.Camera;

final class FocusCallback implements Camera.AutoFocusCallback {
    final CameraController owner;
    final String path;
    final int width,height;
    FocusCallback(CameraController owner,String path){
       this.owner=owner;
        this.path=path;
        this.width=1280;
        this.height=720;
    }
    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        owner.takePictureTo(this.path,width);
    }
}
