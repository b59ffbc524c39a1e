package com.bratevel.common.reader.main.fragment;

import com.bratevel.common.reader.fragment.callback.SettingCallback;

/**
 * 应用设置回调: sharing the app shows its QR code page.
 */
final class PersonSetListener implements SettingCallback {

	final SettingMainFragment me;

	PersonSetListener(SettingMainFragment fragment) {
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
	public final void share() {
		me.pushFragment(me.createCodeFragment());
	}

}
