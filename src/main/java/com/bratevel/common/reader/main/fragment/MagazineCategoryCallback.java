package com.bratevel.common.reader.main.fragment;

import com.bratevel.common.reader.fragment.callback.BaseCallback;

/**
 * 杂志分类回调: onAttach pops the page, onDetach does nothing.
 */
final class MagazineCategoryCallback implements BaseCallback {

	final MagazineMainFragment me;

	MagazineCategoryCallback(MagazineMainFragment fragment) {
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
