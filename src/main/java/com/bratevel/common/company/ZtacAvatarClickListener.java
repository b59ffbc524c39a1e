/*
 * Opens the name card of the user behind a tapped avatar, using the item's account id; a null or
 * empty account id does nothing. The adapter attaches this listener only when the item has a user.
 */
package com.bratevel.common.company;

import android.text.TextUtils;
import android.view.View;

import com.bratevel.common.bean.MagazineBean;
import com.bratevel.common.util.ActivityNavigator;

final class ZtacAvatarClickListener implements View.OnClickListener {

	final ZtacListAdapter adapter;
	final MagazineBean item;

	ZtacAvatarClickListener(ZtacListAdapter ztacadapter, MagazineBean magazinebean) {
		adapter = ztacadapter;
		item = magazinebean;
	}

	@Override
	public final void onClick(View view) {
		if (!TextUtils.isEmpty(item.user.accountId)) {
			ActivityNavigator.openLookNameCard(adapter.fragment.getActivity(),
					item.user.accountId);
		}
	}
}
