/*
 * Click listener made for one row's delete button, holding the CommentAdapter and the CommentBean2
 * of that row.
 */
package com.bratevel.common.adapter;

import android.view.View;

import com.bratevel.common.bean.CommentBean2;

final class CommentDeleteListener implements View.OnClickListener {
	final CommentAdapter adapter;
	final CommentBean2 comment;
	
	CommentDeleteListener(CommentAdapter adapter, CommentBean2 comment) {
		this.adapter = adapter;
		this.comment = comment;
	}

	@Override
	public final void onClick(View view) {
	}
}
