package com.bratevel.common.reader.main.fragment;

import com.bratevel.common.reader.fragment.callback.BaseCallback;

/**
 * 发展历程回调: onAttach pops the page, onDetach does nothing.
 */
final class CultureDevelopeCallback implements BaseCallback {

	final CompanyAnnoMainFragment me;

	CultureDevelopeCallback(CompanyAnnoMainFragment fragment) {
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
