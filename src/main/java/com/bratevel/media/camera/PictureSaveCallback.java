/*
 * Writes the captured JPEG bytes to the given path, replacing any existing file, and closes the
 * stream in a finally block. The owner's listener is notified only after the write succeeds.
 * File-not-found and I/O errors are logged together with the path rather than thrown, and in that
 * case the listener is not called.
 */
package com.bratevel.media.camera;

import android.hardware.Camera;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

final class PictureSaveCallback  implements Camera.PictureCallback {
	final CameraController owner;
	final String path;
	PictureSaveCallback(CameraController owner,String path){
		this.owner=owner;
		this.path=path;
	}
	@Override
	public void onPictureTaken(byte[] data, Camera camera) {
		File pictureFile = new File(path);
		try {
			FileOutputStream fos = new FileOutputStream(pictureFile);
			try {
				fos.write(data);
			} finally {
				fos.close();
			}
			if(owner.listener!=null){
				owner.listener.onCaptured(path);
			}
			Log.d(owner.tag, "save finish..." +path);
		} catch (FileNotFoundException e) {
			Log.d(owner.tag, "File not found: " + e.getMessage()+path);
		} catch (IOException e) {
			Log.d(owner.tag, "Error accessing file: " + e.getMessage()+path);
		}
	}
}
