/*
 * Handles a click on a recommend row by passing the magazine id to the owning view, with true when
 * its type is 1.
 */
package com.bratevel.common.view;

import android.view.View;

import com.bratevel.common.bean.MagazineInfo;

final class RecommendItemClickListener implements View.OnClickListener {
	final RecommendAdapter adapter;
	final MagazineInfo article;

	RecommendItemClickListener(RecommendAdapter adapter, MagazineInfo article) {
		this.adapter = adapter;
		this.article = article;
	}

	@Override
	public final void onClick(View arg0) {
		adapter.owner.notifyListener(article.magazineId, article.type == 1);
	}
}
