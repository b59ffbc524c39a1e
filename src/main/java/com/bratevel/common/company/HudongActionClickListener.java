/*
 * Handles a click on the detail fragment's action view by deciding from the fragment's target
 * whether to open the comment composer or send the user elsewhere first.
 */
package com.bratevel.common.company;

import android.text.TextUtils;
import android.view.View;

import com.bratevel.common.util.ActivityNavigator;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppUtils;
import com.bratevel.mobileforzhydnew.reader.R;

final class HudongActionClickListener implements View.OnClickListener {

	final HudongDetailFragment fragment;

	HudongActionClickListener(HudongDetailFragment hudongdetailfragment) {
		fragment = hudongdetailfragment;
	}

	@Override
	public final void onClick(View view) {
		// Target 1 needs a stored real name; without one the user is told to add card info and is
		// taken to the company card fragment.
		if (fragment.target == 1) {
			if (TextUtils.isEmpty(AppPrefs.getRealname(fragment.act))) {
				AppUtils.showToastByResId(fragment.act, R.string.tip_add_company_card_info);
				fragment.gotoCompanyCardFragment();
			} else {
				ActivityNavigator.openSendCommentDefault(
						fragment.act, fragment.mListItemSubBean.id, 3,
						fragment.target);
			}
		} else if (fragment.target == 2) {
			// Target 2 needs only a non-null user name; without one a login hint is shown and the
			// second fragment opens with code 10. Any other target does nothing.
			if (AppPrefs.getUserName(fragment.act) != null) {
				ActivityNavigator.openSendCommentDefault(
						fragment.act, fragment.mListItemSubBean.id, 3,
						fragment.target);
			} else {
				AppUtils.showToastByResId(fragment.act, R.string.tip_must_login);
				ActivityNavigator.openSecondFragment(
						fragment.act, null, null, 10,
						true);
			}
		}
	}
}
