/*
 * Fades an image in over 300 ms the first time a given URI finishes loading into a view. Later
 * loads of that URI get no animation from this listener.
 */
package com.bratevel.image;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

final class FadeInDisplayListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
	/**
	 * Shared by all instances and threads. It gains one entry per distinct URI, and nothing here
	 * removes entries.
	 */
	static final List shownUrls = Collections
			.synchronizedList(new LinkedList());

	@Override
	public final void onLoadingComplete(String uri, View view, Bitmap loadedBitmap) {
		if ((loadedBitmap != null) && (view != null)) {
			// The view must be an ImageView; any other view type throws ClassCastException.
			ImageView imageView = (ImageView) view;
			boolean firstDisplay = !shownUrls.contains(uri);

			if (firstDisplay) {
				com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer.animate(imageView, 300);
				shownUrls.add(uri);
			}
		}
	}
}
