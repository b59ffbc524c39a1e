package com.bratevel.common.reader.main.fragment;

import com.bratevel.common.reader.fragment.callback.BaseCallback;

/**
 * 公告回调: onAttach pops the page, onDetach does nothing.
 */
final class CultureAnnoCallback implements BaseCallback {

	final CompanyAnnoMainFragment me;

	CultureAnnoCallback(CompanyAnnoMainFragment fragment) {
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
