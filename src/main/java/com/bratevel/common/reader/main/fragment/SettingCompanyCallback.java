package com.bratevel.common.reader.main.fragment;

import com.bratevel.common.reader.fragment.CompanyApplyTipFragment1;
import com.bratevel.common.reader.fragment.callback.ReloadCallback;

/**
 * 企业认证信息回调
 * 
 */
final class SettingCompanyCallback implements ReloadCallback {

	final SettingMainFragment1 me;

	SettingCompanyCallback(SettingMainFragment1 fragment) {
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
	public final void onReload() {
		// The form goes; the status page below it queries the (new) application again.
		me.popFragment();
		((CompanyApplyTipFragment1) me.getTopFragment()).reload();
	}

}
