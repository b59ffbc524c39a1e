package com.bratevel.common.company.view;

import android.text.TextUtils;
import android.view.View;

import com.bratevel.common.util.ActivityNavigator;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppUtils;
import com.bratevel.mobileforzhydnew.reader.R;

final class AddCardClickListener implements View.OnClickListener {
	final HudongListItemView2 view;

	AddCardClickListener(HudongListItemView2 view) {
		this.view = view;
	}

	/**
	 * 点击点赞
	 */
	@Override
	public final void onClick(View v) {
		// A user without a real name gets a hint and the name card screen, and no zan is sent.
		if (TextUtils.isEmpty(AppPrefs.getRealname(this.view.context))) {
			AppUtils.showToastByResId(this.view.context, R.string.tip_add_company_card_info);
			ActivityNavigator.openLookNameCard(this.view.context, null);
			return;
		}
		HudongListItemView2.startZanTask(this.view);
	}
}
