package com.bratevel.common.reader.main.fragment;

import com.bratevel.common.reader.fragment.callback.BaseCallback;

/**
 * 更换邮箱回调: onAttach pops the page, onDetach does nothing.
 */
final class ModifyEmailChangeListener implements BaseCallback {

	final SettingMainFragment me;

	ModifyEmailChangeListener(SettingMainFragment fragment) {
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
