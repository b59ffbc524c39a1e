/*
 * On click, opens the hudong list for one user, passing that user's accountId, a fixed 1 and the
 * signed-in account id read from AppPrefs.
 */
package com.bratevel.common.company;

import android.view.View;

import com.bratevel.common.bean.UserInfo;
import com.bratevel.common.util.ActivityNavigator;
import com.bratevel.common.util.AppPrefs;

final class CultureHudongItemClickListener implements View.OnClickListener {
	final CultureHudongFragment fragment;
	final UserInfo bean;

	CultureHudongItemClickListener(CultureHudongFragment fragment,
			UserInfo bean) {
		this.fragment = fragment;
		this.bean = bean;
	}

	@Override
	public final void onClick(View v) {
		ActivityNavigator.openHudongList(fragment.act, bean.accountId, 1,
				AppPrefs.getAccountId(fragment.act));
	}
}
