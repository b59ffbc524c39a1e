package com.bratevel.common.company.view;

import android.text.TextUtils;
import android.view.View;

final class HudongNameClickListener implements View.OnClickListener {
	final HudongListItemView2 view;

	HudongNameClickListener(HudongListItemView2 view) {
		this.view = view;
	}

	/**
	 * 点击名称
	 */
	@Override
	public final void onClick(View v) {
		// A poster with a null or empty userId does not open anything.
		if (!TextUtils.isEmpty(this.view.magazine.user.accountId)) {
			this.view.onLinkClick(this.view.magazine.user.accountId, this.view.magazine.user.nickname);
		}
	}
}
