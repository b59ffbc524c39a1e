/*
 * Plain TextureView subclass that provides the code and XML-inflation constructors and adds no
 * behaviour to the inherited surface handling.
 */
package com.bratevel.media.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * TextureView the camera preview is drawn into.
 */
public class CameraPreviewTextureView extends TextureView {

	public CameraPreviewTextureView(Context context) {
		super(context);
	}

	public CameraPreviewTextureView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
