/*
 * Caches the three image views of one grid cell so a recycled cell need not look them up again.
 */
package com.bratevel.media.fragment;

import android.widget.ImageView;

final class GalleryPicHolder {
	
	ImageView imageLeft;
	ImageView imageMiddle;
	ImageView imageRight;
	final GalleryPicFragment fragment;
	
	GalleryPicHolder(GalleryPicFragment fragment) {
		this.fragment = fragment;
	}
}
