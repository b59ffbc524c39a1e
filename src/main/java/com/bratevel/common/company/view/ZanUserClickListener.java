/*
 * Handles a tap on one zan user in HudongZamLinearlayout by passing that user's accountId and
 * username to zanListener.onSendComment.
 */
package com.bratevel.common.company.view;

import android.view.View;

import com.bratevel.common.bean.UserInfo;

final class ZanUserClickListener implements View.OnClickListener {
	/**
	 * 点赞的用户
	 */
	final UserInfo user;

	final HudongZamLinearlayout view;

	ZanUserClickListener(HudongZamLinearlayout view, UserInfo userInfo) {
		this.view = view;
		this.user = userInfo;
	}

	/**
	 * 点击点赞用户
	 */
	@Override
	public final void onClick(View v) {
		this.view.zanListener.onSendComment(this.user.accountId, this.user.username);
	}
}
