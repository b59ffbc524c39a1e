/*
 * Handles the add button: with no stored real name the user sees a hint to add card info and the
 * host fragment is notified; otherwise the send activity is opened.
 */
package com.bratevel.common.company;

import android.text.TextUtils;
import android.view.View;

import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppUtils;
import com.bratevel.mobileforzhydnew.reader.R;

final class ZtacAddClickListener implements View.OnClickListener {

	final CultureZTACFragment fragment;

	ZtacAddClickListener(CultureZTACFragment culturezacfragment) {
		fragment = culturezacfragment;
	}

	@Override
	public final void onClick(View view) {
		if (TextUtils.isEmpty(AppPrefs.getRealname(fragment.act))) {
			AppUtils.showToastByResId(fragment.act, R.string.tip_add_company_card_info);
			fragment.notifyHost();
		} else {
			fragment.openSendActivity();
		}
	}
}
