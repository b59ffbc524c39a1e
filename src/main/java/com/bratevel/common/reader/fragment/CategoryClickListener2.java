/*
 * Forwards a tap on a magazine row to the category fragment by handing the row's magazineId to the
 * fragment's iset, cast to InputCallback.
 */
package com.bratevel.common.reader.fragment;

import android.view.View;

import com.bratevel.common.bean.MagazineInfo;
import com.bratevel.common.reader.fragment.callback.InputCallback;

/**
 * 点击跳转到分类
 */
final class CategoryClickListener2 implements View.OnClickListener {

	final CategoryAdapter adapter;

	final MagazineInfo category;

	CategoryClickListener2(CategoryAdapter categoryAdapter, MagazineInfo category) {
		adapter = categoryAdapter;
		this.category = category;
	}

	@Override
	public void onClick(View v) {
		PagerMagzineCategoryFragment categoryFragment = adapter.fragment;
		String id = category.magazineId;
		// With no iset set the tap does nothing; otherwise iset must implement InputCallback or
		// the cast throws.
		if (categoryFragment.iset != null) {
			((InputCallback) categoryFragment.iset).onInput(id);
		}
	}

}
