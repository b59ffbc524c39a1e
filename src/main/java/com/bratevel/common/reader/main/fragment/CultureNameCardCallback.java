package com.bratevel.common.reader.main.fragment;

import com.bratevel.common.reader.fragment.callback.SearchCallback;

/**
 * 文化名片回调: a submitted card closes the page, as back does.
 */
final class CultureNameCardCallback implements SearchCallback {

	final BaseMainFragment me;

	CultureNameCardCallback(BaseMainFragment fragment) {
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
	public final void onSearch() {
		me.popFragment();
	}

}
