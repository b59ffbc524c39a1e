/*
 * Caches the thumbnail, overlay and play icon views of one video cell so recycled cells skip the
 * view lookups.
 */
package com.bratevel.media.fragment;

import android.widget.ImageView;

final class GalleryVideoHolder {
	
	ImageView checkLeft;
	ImageView checkMiddle;
	ImageView playIcon;
	ImageView thumbnail;
	final GalleryVideoFragment fragment;
	
	GalleryVideoHolder(GalleryVideoFragment fragment) {
		this.fragment = fragment;
	}
}
