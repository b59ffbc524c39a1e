package com.bratevel.common.reader.main.fragment;

import com.bratevel.common.reader.fragment.callback.BaseCallback;

/**
 * 邀请码回调: onAttach pops the page, onDetach does nothing.
 */
final class InviteCodeListener implements BaseCallback {

	final SettingMainFragment me;

	InviteCodeListener(SettingMainFragment fragment) {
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
