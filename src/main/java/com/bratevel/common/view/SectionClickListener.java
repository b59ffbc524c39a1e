package com.bratevel.common.view;

import android.view.View;

import com.bratevel.common.bean.ArticleBean;

final class SectionClickListener implements View.OnClickListener {
	final MyMagItemView_w owner;
	final String key;
	final ArticleBean section;

	SectionClickListener(MyMagItemView_w owner, String key, ArticleBean section) {
		this.owner = owner;
		this.key = key;
		this.section = section;
	}

	@Override
	public final void onClick(View v) {
		// Passes the title fixed at bind time with the article group's cid and next-page url.
		owner.openSection(key, section.categoryId, section.nextKey);
	}
}
