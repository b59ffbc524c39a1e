package com.bratevel.common.reader.main.fragment;

import com.bratevel.common.reader.fragment.callback.BaseCallback;

/**
 * 杂志列表回调: onAttach pops the page, onDetach does nothing.
 */
final class MagazineListCallback implements BaseCallback {

	final BaseMainFragment me;

	MagazineListCallback(BaseMainFragment fragment) {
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
