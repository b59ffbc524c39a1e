/*
 * Magazine grid of a category list that forwards a tapped magazine's id to the hosting fragment's
 * callback.
 */
package com.bratevel.common.reader.fragment;

import android.app.Activity;

import com.bratevel.common.adapter.MagazineGridAdapter;
import com.bratevel.common.reader.fragment.callback.KeyValueCallback;

/**
 * 分类列表的杂志网格：点击杂志交给宿主回调打开详情
 */
final class CategoryListAdapter extends MagazineGridAdapter {
	final CategoryFragment1_w fragment;

	CategoryListAdapter(CategoryFragment1_w fragment, Activity activity, boolean isMag) {
		super(activity, isMag);
		this.fragment = fragment;
	}

	@Override
	public void onMagazineClick(String id) {
		// Without a host callback the tap is dropped. Otherwise the id is sent together with the
		// fragment's magazine field.
		if (fragment.callback != null) {
			((KeyValueCallback) fragment.callback).onSwitch(id, fragment.magazine);
		}
	}
}
