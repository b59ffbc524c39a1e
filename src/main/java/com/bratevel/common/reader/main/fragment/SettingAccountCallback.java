/*
 * Closes the account editor and reloads the profile beneath it: after the pop in onRetry, the new
 * top page is cast to the user info page, so that page must be the one that opened the editor.
 */
package com.bratevel.common.reader.main.fragment;

import com.bratevel.common.reader.fragment.UserModifyInfoFragment1;
import com.bratevel.common.reader.fragment.callback.RetryCallback;

/**
 * 帐号修改回调
 * 
 */
final class SettingAccountCallback implements RetryCallback {

	final SettingMainFragment1 me;

	SettingAccountCallback(SettingMainFragment1 fragment) {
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
	public final void onRetry() {
		me.popFragment();
		// 刷新页面
		((UserModifyInfoFragment1) me.getTopFragment()).loadUserInfo();
	}

}
