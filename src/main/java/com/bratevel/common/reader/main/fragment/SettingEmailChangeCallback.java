/*
 * Closes the email change page: onAttach and onClear both pop the settings fragment's top page,
 * returning to whatever page pushed it.
 */
package com.bratevel.common.reader.main.fragment;

import com.bratevel.common.reader.fragment.callback.ClearCallback;

/**
 * 邮箱绑定回调
 * 
 */
final class SettingEmailChangeCallback implements ClearCallback {

	final SettingMainFragment1 me;

	SettingEmailChangeCallback(SettingMainFragment1 fragment) {
		me = fragment;
	}

	@Override
	public final void onAttach() {
		me.popFragment();
	}

	@Override
	public final void onDetach() {
	}

	@Override
	public final void onClear() {
		me.popFragment();
	}

}
