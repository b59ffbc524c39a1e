/*
 * Passes a tap on a comment's text to the owning MyLinkTextView's linkListener as a reply to that
 * comment, using its author id, comment id and author name.
 */
package com.bratevel.common.company.view;

import android.view.View;

import com.bratevel.common.bean.CommentBean2;

final class CommentClickListener implements View.OnClickListener {

	final MyLinkTextView view;
	final CommentBean2 comment;

	CommentClickListener(MyLinkTextView view, CommentBean2 comment) {
		this.view = view;
		this.comment = comment;
	}

	@Override
	public final void onClick(View v) {
		this.view.linkListener.onReply(comment.userId, comment.commentId, comment.userName);
	}
}
