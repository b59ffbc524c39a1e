/*
 * Holds the child views of one magazine row, so the adapter looks them up only once per inflated
 * row.
 */
package com.bratevel.common.reader.fragment;

import android.widget.ImageView;
import android.widget.TextView;

import com.bratevel.common.view.MyLineView;

final class MagazineCategoryViewHolder {
	/**
	 *指定杂志的图片
	 */
	ImageView picView;
	/**
	 *指定杂志的标题
	 */
	TextView titleView;
	/**
	 *指定杂志的内容
	 */
	TextView captionView;
	MyLineView lineView;
}
