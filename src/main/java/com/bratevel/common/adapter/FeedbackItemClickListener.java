/*
 * Marks one feedback thread as read when its row is clicked. The bean's hasNew is set to 0 so
 * later binds hide the dot, the dot view is hidden at once, and onReplySent receives the id and
 * title.
 */
package com.bratevel.common.adapter;

import android.view.View;

import com.bratevel.common.bean.ThumbBean;

final class FeedbackItemClickListener implements View.OnClickListener {
	final FeedbackAdapter adapter;
	final ThumbBean feedback;
	final FeedbackViewHolder holder;
	
	FeedbackItemClickListener(FeedbackAdapter adapter, ThumbBean feedback, FeedbackViewHolder holder) {
		this.adapter = adapter;
		this.feedback = feedback;
		this.holder = holder;
	}
	
	@Override
	public final void onClick(View view) {
		feedback.hasNew = 0;
		holder.newTag.setVisibility(View.GONE);
		adapter.onReplySent(feedback.id, feedback.title);
	}
}
