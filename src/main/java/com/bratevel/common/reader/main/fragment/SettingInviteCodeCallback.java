/*
 * Lets the invite code editor close: onAttach pops the top page of the settings fragment, and
 * onDetach does nothing.
 */
package com.bratevel.common.reader.main.fragment;

import com.bratevel.common.reader.fragment.callback.BaseCallback;

/**
 * 邀请码回调
 * 
 */
final class SettingInviteCodeCallback implements BaseCallback {

	final SettingMainFragment1 me;

	SettingInviteCodeCallback(SettingMainFragment1 fragment) {
		me = fragment;
	}

	@Override
	public final void onAttach() {
		me.popFragment();
	}

	@Override
	public final void onDetach() {
	}

}
