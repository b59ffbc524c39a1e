/*
 * Forwards a click to the InfoListAdapter's listener by calling onAction, and does nothing while
 * that listener is null.
 */
package com.bratevel.common.adapter;

import android.view.View;

final class ArticleReadClickListener implements View.OnClickListener {
	final InfoListAdapter adapter;
	ArticleReadClickListener(InfoListAdapter adapter) {
		this.adapter = adapter;
	}
	@Override
	public final void onClick(View view) {
		if (adapter.listener != null) {
			adapter.listener.onAction();
		}
	}
}
