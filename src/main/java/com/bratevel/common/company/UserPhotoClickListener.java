package com.bratevel.common.company;

import android.view.View;

import com.bratevel.common.bean.UserInfo;
import com.bratevel.common.util.ActivityNavigator;

/**
 * Header photo of the company feed: opens the logged-in user's own posts, in the feed's target.
 */
final class UserPhotoClickListener implements View.OnClickListener {
	final CultureHudongFragment fragment;
	final UserInfo user;

	UserPhotoClickListener(CultureHudongFragment fragment, UserInfo user) {
		this.fragment = fragment;
		this.user = user;
	}

	@Override
	public final void onClick(View v) {
		ActivityNavigator.openHudongList(fragment.act, user.realname, fragment.target, user.accountId);
	}
}
