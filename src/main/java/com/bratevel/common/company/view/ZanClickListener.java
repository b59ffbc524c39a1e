/*
 * Handles a tap on a HudongListItemView2 entry. A user with no stored real name gets a hint toast
 * and the name card screen. Otherwise the send-comment screen opens for the entry's magazine id,
 * with 3 and this listener's mode of 1.
 */
package com.bratevel.common.company.view;

import android.text.TextUtils;
import android.view.View;

import com.bratevel.common.util.ActivityNavigator;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppUtils;
import com.bratevel.mobileforzhydnew.reader.R;

final class ZanClickListener implements View.OnClickListener {
	final HudongListItemView2 view;

	final int mode;

	ZanClickListener(HudongListItemView2 view) {
		this.view = view;
		this.mode = 1;
	}

	/**
	 * 点赞
	 */
	@Override
	public final void onClick(View v) {
		// A null or empty real name counts as unset, so nothing is sent until the name card is
		// filled in.
		if (TextUtils.isEmpty(AppPrefs.getRealname(this.view.context))) {
			AppUtils.showToastByResId(this.view.context, R.string.tip_add_company_card_info);
			ActivityNavigator.openLookNameCard(this.view.context, null);
		} else {
			ActivityNavigator.openSendCommentDefault(this.view.context, this.view.magazine.id, 3, mode);
		}
	}
}
