/*
 * Turns a tap on a magazine row into a check event: it reaches the owning fragment through the
 * adapter and, when the fragment has a callback, passes the magazine id and true to
 * ToggleItemCallback.onChecked.
 */
package com.bratevel.common.reader.fragment;

import android.view.View;

import com.bratevel.common.bean.MagazineInfo;
import com.bratevel.common.reader.fragment.callback.ToggleItemCallback;

final class MagazineCategoryClickListener implements View.OnClickListener {
	final MagazineCategoryAdapter2 adapter;
	private final MagazineInfo item;
	MagazineCategoryClickListener( MagazineCategoryAdapter2 adapter,  MagazineInfo item) {
		this.adapter = adapter;
		this.item = item;
	}
	
	

	@Override
	public final void onClick(View view) {
		MagzineListFragment1 fragment = adapter.fragment;
		String id = item.magazineId;
		if (fragment.callback != null) {
			((ToggleItemCallback) fragment.callback).onChecked(id, true);
		}
	}

}
