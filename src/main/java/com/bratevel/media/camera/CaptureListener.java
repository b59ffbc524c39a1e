/*
 * Receives the file path once a captured picture has been written.
 */
package com.bratevel.media.camera;

public interface CaptureListener{  
	void onCaptured(String path);
	}
