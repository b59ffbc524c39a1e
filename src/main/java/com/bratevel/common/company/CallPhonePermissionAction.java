package com.bratevel.common.company;

import com.bratevel.common.util.AppUtils;
import com.permission.helper.PermissionCallback;

/**
 * Outcome of the call-phone permission request in CultureNameCardFragment.callPhone: on grant the
 * call starts as it does with the permission held; on denial the phone permission dialog shows.
 */
final class CallPhonePermissionAction extends PermissionCallback {
	final CultureNameCardFragment fragment;

	CallPhonePermissionAction(CultureNameCardFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onGranted() {
		AppUtils.showCallDialog(fragment.act, fragment.phone);
	}

	@Override
	public final void onDenied() {
		fragment.showPhonePermissionDialog();
	}
}
