package com.bratevel.common.view;

import android.view.View;

import com.bratevel.common.bean.LinkBean;

final class CategoryClickListener implements View.OnClickListener {
	final CategoryAdapter adapter;
	final LinkBean category;

	CategoryClickListener(CategoryAdapter adapter, LinkBean category) {
		this.adapter = adapter;
		this.category = category;
	}

	@Override
	public final void onClick(View arg0) {
		// The owner's section kind (magazine or book categories) is read at click time.
		adapter.owner.notifyCategoryClicked(category.id, category.name,
				adapter.owner.isMag);
	}
}
