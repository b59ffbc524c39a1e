package com.bratevel.common.reader.main.fragment;

import com.bratevel.common.reader.fragment.callback.BaseCallback;

/**
 * 企业列表回调: onAttach pops the page, onDetach does nothing.
 */
final class CompanyListListener implements BaseCallback {

	final SettingMainFragment me;

	CompanyListListener(SettingMainFragment fragment) {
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
