package com.bratevel.common.reader.main.fragment;

import com.bratevel.common.reader.fragment.callback.EmailSettingCallback;

/**
 * 邮箱设置回调: changing the email pushes the change page.
 */
final class ModifyEmailListener implements EmailSettingCallback {

	final SettingMainFragment me;

	ModifyEmailListener(SettingMainFragment fragment) {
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
	public final void onChangeEmail() {
		me.pushFragment(me.createModifyEmailChangeFragment());
	}

}
