/*
 * Caches the title, count and cover views of one album row.
 */
package com.bratevel.common.company;

import android.widget.ImageView;

import com.bratevel.common.view.MyNormalTextView;

final class PhotoAlbumViewHolder {

	MyNormalTextView titleView;
	MyNormalTextView countView;
	ImageView picView;

}
