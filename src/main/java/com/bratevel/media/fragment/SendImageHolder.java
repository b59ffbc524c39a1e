/*
 * Caches one image cell's photo, shade, remove check and badge views for recycling.
 */
package com.bratevel.media.fragment;

import android.widget.ImageView;

final class SendImageHolder {
	final SendFragment fragment;
	ImageView badge;
	ImageView check;
	ImageView photo;
	ImageView shade;

	SendImageHolder(SendFragment fragment) {
		this.fragment = fragment;
	}
}
