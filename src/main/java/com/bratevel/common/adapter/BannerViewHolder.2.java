package com.bratevel.common.adapter;

import android.widget.ImageView;

import com.bratevel.common.view.MyLineView;
import com.bratevel.common.view.MyNormalTextView;
import com.bratevel.newcustom.view.CircleCountTextView;

/**
 * Caches the views of one banner row for AnnoItemAdapter, so they are looked up once and not on
 * every bind.
 */
final class BannerViewHolder {
	final AnnoItemAdapter adapter;
	ImageView imageView;
	CircleCountTextView countView;
	MyNormalTextView titleView;
	MyNormalTextView sourceView;
	MyNormalTextView subtitleView;
	MyLineView lineView;

	BannerViewHolder(AnnoItemAdapter annoItemAdapter) {
		adapter = annoItemAdapter;
	}
}
