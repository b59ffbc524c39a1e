/*
 * Caches the time, message and avatar views of one message row, plus the fragment that created it.
 */
package com.bratevel.common.company;

import android.widget.ImageView;
import android.widget.TextView;

final class ZtacViewHolder {

	public TextView timeView;
	public TextView msgView;
	public ImageView picView;
	final CultureZTACFragment fragment;
	
	ZtacViewHolder(CultureZTACFragment culturezacfragment) {
		fragment = culturezacfragment;
	}

}
