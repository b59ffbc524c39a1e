package com.bratevel.common.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one article row of InfoListAdapter; each row layout fills the ones it has.
 */
final class ItemHolder {
	final InfoListAdapter adapter;
	TextView titleView;
	TextView tagView;
	TextView sourceTagView;
	TextView sourceView;
	TextView summaryView;
	TextView contentView;
	ImageView firstImageView;
	ImageView secondImageView;
	ImageView thirdImageView;
	ImageView bottomImageView;
	View photoLayout;
	View bottomLine;

	ItemHolder(InfoListAdapter adapter) {
		this.adapter = adapter;
	}
}
