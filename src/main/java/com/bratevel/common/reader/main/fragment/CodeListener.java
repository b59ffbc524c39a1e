package com.bratevel.common.reader.main.fragment;

import com.bratevel.common.reader.fragment.callback.BaseCallback;

/**
 * 二维码回调: onAttach pops the page, onDetach does nothing.
 */
final class CodeListener implements BaseCallback {

	final SettingMainFragment me;

	CodeListener(SettingMainFragment fragment) {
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
