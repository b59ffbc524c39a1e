package com.bratevel.common.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds one row's child views so InfoListAdapter2 can rebind a recycled row without searching its
 * layout again. Views the row's layout lacks stay null.
 */
final class ViewHolder {
	final InfoListAdapter2 adapter;
	TextView titleView;
	TextView abstractView;
	TextView tagView;
	TextView sourceView;
	ImageView imageView;
	TextView sourceTagView;	
	View lineView;

	ViewHolder(InfoListAdapter2 infoListAdapter2) {
		adapter = infoListAdapter2;
	}
}
