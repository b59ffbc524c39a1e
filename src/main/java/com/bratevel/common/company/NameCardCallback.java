/*
 * For the name card screen, a() shows the call dialog for the fragment's phone number and b()
 * shows the fragment's phone permission dialog.
 */
package com.bratevel.common.company;

import com.b.a.c_2;
import com.bratevel.common.util.AppUtils;

final class NameCardCallback extends c_2 {
	final CultureNameCardFragment fragment;

	NameCardCallback(CultureNameCardFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void a() {
		AppUtils.showCallDialog(fragment.act, fragment.phone);
	}

	@Override
	public final void b() {
		fragment.showPhonePermissionDialog();
	}
}
