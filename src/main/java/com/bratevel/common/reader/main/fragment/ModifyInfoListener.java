package com.bratevel.common.reader.main.fragment;

import com.bratevel.common.reader.fragment.callback.UserInfoCallback;

/**
 * 个人信息回调: each entry of the profile page pushes its page.
 */
final class ModifyInfoListener implements UserInfoCallback {

	final SettingMainFragment me;

	ModifyInfoListener(SettingMainFragment fragment) {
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
	public final void onShowVipTime() {
		me.pushFragment(me.showVipCard());
	}

	@Override
	public final void onModifyPassword() {
		me.pushFragment(me.createModifyPwdFragment());
	}

	@Override
	public final void onModifyEmail() {
		me.pushFragment(me.createModifyEmailFragment());
	}

	@Override
	public final void onShowInviteCode(String code) {
		me.pushFragment(me.createInviteCodeFragment(code));
	}

}
