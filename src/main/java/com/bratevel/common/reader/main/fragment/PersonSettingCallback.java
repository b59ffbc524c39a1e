/*
 * Handles the personal profile page inside the settings stack. Each edit action pushes a matching
 * editor page for account, password, email or invite code, with its own callback bound to the same
 * settings fragment, while onMore opens the membership product page. onEdit closes the profile and
 * refreshes the user info on the root personal center page.
 */
package com.bratevel.common.reader.main.fragment;

import com.bratevel.common.reader.fragment.PersonCenterFragment;
import com.bratevel.common.reader.fragment.UserInvideCodeFragment1;
import com.bratevel.common.reader.fragment.UserModifyAccountFragment1;
import com.bratevel.common.reader.fragment.UserModifyEmailFragment1;
import com.bratevel.common.reader.fragment.UserModifyPwdFragment1;
import com.bratevel.common.reader.fragment.callback.EditorCallback;

/**
 * 个人资料回调
 * 
 */
final class PersonSettingCallback implements EditorCallback {

	final SettingMainFragment1 me;

	PersonSettingCallback(SettingMainFragment1 fragment) {
		me = fragment;
	}

	@Override
	public final void onAttach() {
		me.popFragment();
	}

	@Override
	public final void onFavorite() {
		// 修改账号
		UserModifyAccountFragment1 f = new UserModifyAccountFragment1();
		f.callback = new SettingAccountCallback(me);
		me.addFragment(f);
	}

	@Override
	public final void onDetach() {
	}

	@Override
	public final void onRemove() {
		// 修改密码
		UserModifyPwdFragment1 f = new UserModifyPwdFragment1();
		f.callback = new SettingPwdCallback(me);
		me.addFragment(f);
	}

	@Override
	public final void onEdit() {
		// The pop comes first so the profile page is gone before the root refreshes;
		// createRootFragment hands back the cached personal center instance, so the cast holds.
		me.popFragment();
		// 刷新个人中心
		((PersonCenterFragment) me.createRootFragment()).refreshUserInfo();
	}

	@Override
	public final void onShareItem() {
		// 修改邮箱
		UserModifyEmailFragment1 f = new UserModifyEmailFragment1();
		f.callback = new SettingEmailCallback(me);
		me.addFragment(f);
	}

	@Override
	public final void onMore() {
		// 个人开通会员
		me.addFragment(me.newVipCardProductFragment());
	}

	@Override
	public final void onText(String value) {
		// 个人邀请码修改
		UserInvideCodeFragment1 f = new UserInvideCodeFragment1();
		f.callback = new SettingInviteCodeCallback(me);
		// The current code is handed to the editor before it is pushed.
		f.setContent(value);
		me.addFragment(f);
	}

}
