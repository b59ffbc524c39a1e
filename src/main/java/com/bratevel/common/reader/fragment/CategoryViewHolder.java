/*
 * Holds a magazine row's cover, title, caption and divider views, so CategoryAdapter looks them up
 * once per inflated row.
 */
package com.bratevel.common.reader.fragment;

import android.widget.ImageView;
import android.widget.TextView;

import com.bratevel.common.view.MyLineView;

/**
 * 期刊列表窗口
 */
final class CategoryViewHolder {

	ImageView picture;
	TextView title;
	TextView caption;
	MyLineView divider;

	CategoryViewHolder() {
		super();
	}

}
