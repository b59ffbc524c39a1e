/*
 * Sets each loaded bitmap as the background of the view given at construction. The view the loader
 * passes to the callback is ignored.
 */
package com.bratevel.image;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

final class ImageBackgroundListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
	final View view;

	ImageBackgroundListener(View view) {
		this.view = view;
	}

	@Override
	public final void onLoadingComplete(String uri, View view, Bitmap loadedImage) {
		// Resources come from the stored view's context.
		this.view.setBackgroundDrawable(new BitmapDrawable(this.view.getContext().getResources(), loadedImage));
	}
}
