/*
 * Child views of one CommentAdapter row, found once at inflation and kept in the row's tag for
 * reuse on later binds.
 */
package com.bratevel.common.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bratevel.common.view.MyLineView;
import com.bratevel.common.view.MyNormalTextView;

final class CommentViewHolder {
	ImageView avatar;
	TextView userName;
	TextView date;
	TextView content;
	MyNormalTextView deleteButton;
	MyLineView divider;
	
	CommentViewHolder() {
	}
}
