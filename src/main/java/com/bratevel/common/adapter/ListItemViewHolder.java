/*
 * Caches one article row's child views as the row's tag. Views that the row's layout lacks stay
 * null, and type 3 keeps its bottom picture in leftPicView.
 */
package com.bratevel.common.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class ListItemViewHolder{
	final ListInfoAdapter adapter;
	TextView tagView;  //标签
	TextView titleView;  //标题
	TextView sourceView;  //副标题  来源
	TextView sourceTagView;
	ImageView leftPicView;  //图片1
	ImageView centerPicView;  //图片2
	ImageView rightPicView;  //图片3
	View lineView;  //线
	
	ListItemViewHolder(ListInfoAdapter adapter){
		this.adapter=adapter;
	}
}
