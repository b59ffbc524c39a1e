/*
 * Links search results back to the owning magazine fragment: picking a result pushes its detail
 * page with false second and isFree third, onAttach pops the top page, and onSubmit is ignored.
 */
package com.bratevel.common.reader.main.fragment;

import com.bratevel.common.reader.fragment.callback.KeyValueCallback;

/**
 * 杂志详情回调
 * 
 */
final class MagazineMainSearchCallback implements KeyValueCallback {

	final MagazineMainFragment1 me;

	MagazineMainSearchCallback(MagazineMainFragment1 fragment) {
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
	public final void onSwitch(String index, boolean isFree) {
		me.addFragment(me.newMagzineDetailFragment(index, false, isFree));
	}

	@Override
	public final void onSubmit(String value, String index) {
	}

}
