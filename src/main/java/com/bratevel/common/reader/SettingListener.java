/*
 * Visibility callback for MainNewFragmentActivity: visibility changes go to setNightBackground,
 * entering refreshes the magazine title through updateMagazineTitle, and leaving only calls noOp,
 * while attach and detach do nothing.
 */
package com.bratevel.common.reader;

import com.bratevel.common.reader.fragment.callback.VisibilityCallback;

final class SettingListener implements VisibilityCallback {
	SettingListener(MainNewFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onVisibleChanged(boolean visible) {

		activity.setNightBackground(visible);
	}

	@Override
	public final void onAttach() {

	}

	@Override
	public final void onDetach() {

	}

	@Override
	public final void onEnter() {

		activity.updateMagazineTitle();
	}

	@Override
	public final void onLeave() {

		MainNewFragmentActivity.noOp();
	}

	final MainNewFragmentActivity activity;
}
