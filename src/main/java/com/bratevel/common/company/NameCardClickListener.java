package com.bratevel.common.company;

import android.view.View;

/**
 * Mobile icon click: calls the shown card's mobile number through the fragment's callPhone.
 */
final class NameCardClickListener implements View.OnClickListener {
	final CultureNameCardFragment fragment;

	NameCardClickListener(CultureNameCardFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.callPhone();
	}
}
