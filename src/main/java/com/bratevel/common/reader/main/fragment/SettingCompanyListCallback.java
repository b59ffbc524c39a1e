/*
 * Gives the company list page its way back: onAttach pops the top fragment of the settings
 * fragment, and onDetach does nothing.
 */
package com.bratevel.common.reader.main.fragment;

import com.bratevel.common.reader.fragment.callback.BaseCallback;

/**
 * 企业列表回调
 * 
 */
final class SettingCompanyListCallback implements BaseCallback {

	final SettingMainFragment1 me;

	SettingCompanyListCallback(SettingMainFragment1 fragment) {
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
