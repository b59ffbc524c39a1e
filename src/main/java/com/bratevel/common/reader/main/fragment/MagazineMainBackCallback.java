/*
 * Gives a pushed page a way back: onAttach pops the top fragment of the owning magazine fragment,
 * and onDetach does nothing.
 */
package com.bratevel.common.reader.main.fragment;

import com.bratevel.common.reader.fragment.callback.BaseCallback;

/**
 * 返回回调
 * 
 */
final class MagazineMainBackCallback implements BaseCallback {

	final MagazineMainFragment1 me;

	MagazineMainBackCallback(MagazineMainFragment1 fragment) {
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
