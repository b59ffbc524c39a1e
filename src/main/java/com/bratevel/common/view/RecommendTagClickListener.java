/*
 * Handles a click on a recommend label by sending the item's tag id and name to the owner.
 * RecommendAdapter creates it only for items whose tag is non-null.
 */
package com.bratevel.common.view;

import android.view.View;

import com.bratevel.common.bean.MagazineInfo;

final class RecommendTagClickListener implements View.OnClickListener {
	final RecommendAdapter adapter;
	final MagazineInfo article;

	RecommendTagClickListener(RecommendAdapter adapter, MagazineInfo article) {
		this.adapter = adapter;
		this.article = article;
	}

	@Override
	public final void onClick(View v) {
		adapter.owner.notifyTagClicked(article.tag.id, article.tag.name);
	}
}
