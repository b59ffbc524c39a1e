/*
 * Caches one catalogue row's child views, so MuluAdapter finds them only once per inflated row.
 */
package com.bratevel.common.reader.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class MuluViewHolder {
	//横切图片的展示
	ImageView picView;
	//标题
	TextView titleView;
	//内容描述
	TextView descriptionView;
	//页面底部划线
	View bottomLineView;
}
