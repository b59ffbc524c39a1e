/*
 * Click listener that keeps an ActDetailCommentAdapter reference and does nothing when a view is
 * clicked.
 */
package com.bratevel.common.reader.fragment;

import android.view.View;

final class EmptyClickListener implements View.OnClickListener {
	final ActDetailCommentAdapter headClickListener;

	EmptyClickListener(ActDetailCommentAdapter paramHeaderClickListener) {
		this.headClickListener = paramHeaderClickListener;
	}

	@Override
	public final void onClick(View paramView){
	}
}
