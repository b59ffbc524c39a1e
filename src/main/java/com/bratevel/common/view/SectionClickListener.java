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
		// Passes the key fixed at bind time with the section's id and name.
		owner.openSection(key, section.id, section.title);
	}
}
