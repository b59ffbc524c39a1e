/*
 * Opens the fragment's popup for a long-pressed message bubble, passing the bubble as a TextView
 * with its item and position; returning true consumes the press so no click follows.
 */
package com.bratevel.common.company;

import android.view.View;
import android.widget.TextView;

import com.bratevel.common.bean.MagazineBean;

final class ZtacLongClickListener implements View.OnLongClickListener {

	final ZtacListAdapter adapter;
	final MagazineBean item;
	final int position;

	ZtacLongClickListener(ZtacListAdapter ztacadapter, MagazineBean magazinebean,
			int i) {
		adapter = ztacadapter;
		item = magazinebean;
		position = i;
	}

	@Override
	public final boolean onLongClick(View view) {
		adapter.fragment.showPopup((TextView) view, item, position);
		return true;
	}
}
