/*
 * Holds the views of one interaction row. They are found once at inflation and kept in the row's
 * tag so HudongCommentAdapter can reuse them.
 */
package com.bratevel.common.company;

import android.widget.ImageView;

import com.bratevel.common.view.MyLineView;
import com.bratevel.common.view.MyNormalTextView;

final class HudongViewHolder {

	ImageView picture;
	MyNormalTextView userName;
	MyNormalTextView dateText;
	MyNormalTextView contentText;
	MyNormalTextView rightDescription;
	ImageView rightPicture;
	ImageView videoTagIcon;
	MyLineView dividerLine;
}
