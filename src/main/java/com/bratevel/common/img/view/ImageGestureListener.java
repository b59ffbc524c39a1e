/*
 * Handles gestures for one image view: the lift of a double tap toggles zoom, and a confirmed
 * single tap finishes the Activity held in the view's context.
 */
package com.bratevel.common.img.view;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;

public final class ImageGestureListener extends
		GestureDetector.SimpleOnGestureListener {
	final MyNewImageView imageView;

	public ImageGestureListener(MyNewImageView imageView) {
		this.imageView = imageView;
	}

	public final boolean onDoubleTap(MotionEvent e) {
		return super.onDoubleTap(e);
	}

	public final boolean onDoubleTapEvent(MotionEvent e) {
		// Action 1 is ACTION_UP, so zoom toggles once, when the second tap lifts.
		if (e.getAction() == 1) {
			imageView.toggleZoom(e);
			return true;
		}
		return super.onDoubleTapEvent(e);
	}
	
	public final boolean onSingleTapConfirmed(MotionEvent e) {
		((Activity)imageView.context).finish();
		return true;
	}

}
