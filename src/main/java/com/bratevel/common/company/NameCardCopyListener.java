/*
 * On click, shows the call dialog for the fragment's tel value. The value is read when the click
 * happens, not when the listener is built.
 */
package com.bratevel.common.company;

import android.view.View;

import com.bratevel.common.util.AppUtils;

final class NameCardCopyListener implements View.OnClickListener {
	final CultureNameCardFragment fragment;

	NameCardCopyListener(CultureNameCardFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		AppUtils.showCallDialog(fragment.act, fragment.tel);
	}
}
