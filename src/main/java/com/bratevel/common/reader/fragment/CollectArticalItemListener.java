/*
 * A per-row handler built by CollectArticalAdapter on each bind, holding that row's article and
 * position.
 */
package com.bratevel.common.reader.fragment;

import android.view.View;

import com.bratevel.common.bean.ArticleBean2;

/**
 * Row actions of the favourite articles: tap reads, long press asks to remove the favourite.
 */
final class CollectArticalItemListener implements View.OnClickListener, View.OnLongClickListener {
	final CollectArticalAdapter adapter;
	final ArticleBean2 article;
	final int position;

	CollectArticalItemListener(CollectArticalAdapter adapter, ArticleBean2 article, int position) {
		this.adapter = adapter;
		this.article = article;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		// The row is opened by position, so this index must still match the fragment's list when
		// the tap arrives.
		adapter.fragment.openItem(position);
	}

	@Override
	public final boolean onLongClick(View v) {
		CollectArticalFragment.confirmDelete(adapter.fragment, article.id, position);
		// Returning true consumes the long press, so no click fires after it.
		return true;
	}
}
