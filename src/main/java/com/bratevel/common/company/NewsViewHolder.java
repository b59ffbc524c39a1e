/*
 * Holds the views of one news row. NewsAdapter finds them once when the row is inflated and stores
 * them in the row's tag.
 */
package com.bratevel.common.company;

import android.widget.ImageView;

import com.bratevel.common.view.MyLineView;
import com.bratevel.common.view.MyNormalTextView;
import com.bratevel.newcustom.view.CircleCountTextView;

final class NewsViewHolder {
	ImageView picture;
	MyNormalTextView title;
	MyNormalTextView intro;
	MyNormalTextView time;
	MyLineView dividerLine;
	CircleCountTextView unreadBadge;
}
