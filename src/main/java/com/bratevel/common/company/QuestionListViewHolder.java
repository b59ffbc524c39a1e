/*
 * Caches the picture, title, status, intro and divider views of one question row so they are
 * looked up once per inflated row.
 */
package com.bratevel.common.company;

import android.widget.ImageView;

import com.bratevel.common.view.MyLineView;
import com.bratevel.common.view.MyNormalTextView;

final class QuestionListViewHolder {

	ImageView picView;
	MyNormalTextView titleView;
	MyNormalTextView timeView;
	MyNormalTextView introView;
	MyLineView lineView;

}
