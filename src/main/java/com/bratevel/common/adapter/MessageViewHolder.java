/*
 * Child views of one MessageAdapter row: the right half for the user's own messages and the left
 * half for others.
 */
package com.bratevel.common.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class MessageViewHolder {
	View rightLayout;
	TextView rightDate;
	ImageView rightHead;
	TextView rightContent;
	View leftLayout;
	TextView leftDate;
	ImageView leftHead;
	TextView leftContent;
}
