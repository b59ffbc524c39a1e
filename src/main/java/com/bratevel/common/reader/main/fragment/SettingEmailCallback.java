/*
 * Backs the email binding page: onAttach pops it, and onCancel pushes the email change page with a
 * callback that only pops, so finishing the change returns here.
 */
package com.bratevel.common.reader.main.fragment;

import com.bratevel.common.reader.fragment.UserModifyEmailChangeFragment1;
import com.bratevel.common.reader.fragment.callback.CancelCallback;

/**
 * 邮箱绑定回调
 * 
 */
final class SettingEmailCallback implements CancelCallback {

	final SettingMainFragment1 me;

	SettingEmailCallback(SettingMainFragment1 fragment) {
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
	public final void onCancel() {
		// 更换邮箱
		UserModifyEmailChangeFragment1 f = new UserModifyEmailChangeFragment1();
		f.callback = new SettingEmailChangeCallback(me);
		me.addFragment(f);
	}
}
