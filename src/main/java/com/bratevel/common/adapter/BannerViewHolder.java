package com.bratevel.common.adapter;

import android.widget.ImageView;

import com.bratevel.common.view.MyLineView;
import com.bratevel.common.view.MyNormalTextView;
import com.bratevel.newcustom.view.CircleCountTextView;

/**
 * Cached child views of one AnnoItemAdapter row, stored as the row's tag so lookups run once per
 * inflated view. Caches the views of one banner row for AnnoItemAdapter, so they are looked up once and not on
 * every bind.
 */
final class BannerViewHolder {
	final AnnoItemAdapter adapter;
	BannerViewHolder(AnnoItemAdapter adapter) {
		this.adapter = adapter;
	}
	ImageView imageView;
	MyNormalTextView titleView;
	MyNormalTextView sourceView;
	MyNormalTextView subtitleView;
	MyLineView lineView;
	CircleCountTextView countView;
}
