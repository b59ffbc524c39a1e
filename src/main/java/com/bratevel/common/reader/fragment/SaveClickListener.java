package com.bratevel.common.reader.fragment;

import android.view.View;

/**
 * The save button of the profile page.
 */
final class SaveClickListener implements View.OnClickListener {
	final UserModifyInfoFragment fragment;

	SaveClickListener(UserModifyInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		UserModifyInfoFragment.saveUserInfo(fragment);
	}
}
