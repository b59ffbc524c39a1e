/*
 * Child views of one FeedbackAdapter row, cached in the row's tag so each is looked up once.
 */
package com.bratevel.common.adapter;

import android.view.View;
import android.widget.TextView;

import com.bratevel.newcustom.view.CircleCountTextView;

final class FeedbackViewHolder {
	final FeedbackAdapter adapter;
	FeedbackViewHolder(FeedbackAdapter adapter) {
		this.adapter = adapter;
	}
	TextView contentText;
	TextView timeText;
	CircleCountTextView newTag;
	View divider;
}
