/*
 * Visibility callback for the company main activity: each visibility change goes to
 * applyNightMode, and leaving refreshes the user tip through updateUserTip, while onAttach,
 * onDetach and onEnter do nothing.
 */
package com.bratevel.common.reader;

import com.bratevel.common.reader.fragment.callback.VisibilityCallback;

final class CompanySettingListener implements VisibilityCallback {
	CompanySettingListener(MainNewFragmentActivity_company activity) {
		this.activity = activity;
	}

	@Override
	public final void onAttach() {

	}

	@Override
	public final void onVisibleChanged(boolean visible) {

		activity.applyNightMode(visible);
	}

	@Override
	public final void onDetach() {

	}

	@Override
	public final void onEnter() {

	}

	@Override
	public final void onLeave() {

		activity.updateUserTip();
	}

	final MainNewFragmentActivity_company activity;
}
