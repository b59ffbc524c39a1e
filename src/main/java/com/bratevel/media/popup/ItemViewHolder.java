/*
 * Caches one picker row's title, image and background container views, kept as the row's tag so
 * recycled rows skip findViewById.
 */
package com.bratevel.media.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class ItemViewHolder {
	TextView titleView;

	ImageView imageView;

	View container;

	final ItemPickerPanel owner;

	ItemViewHolder(ItemPickerPanel owner) {
		this.owner = owner;
	}
}
