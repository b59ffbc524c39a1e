/*
 * Holds the child views of one message row: title, subtitle, count badge and bottom divider line.
 */
package com.bratevel.common.reader.fragment;

import android.view.View;

import com.bratevel.common.view.MyNormalTextView;
import com.bratevel.newcustom.view.CircleCountTextView;

final class MyMsgViewHolder {
	MyNormalTextView titleView;// 标题
	MyNormalTextView subtitleView;// 内容
	CircleCountTextView countView;// 提示数目
	View lineView;// 底部划线
	
}
