/*
 * Serves the favorites page in the settings stack: onAttach pops it, and checking an item pushes
 * that magazine's detail page with false second and isFree third.
 */
package com.bratevel.common.reader.main.fragment;

import com.bratevel.common.reader.fragment.MagzineDetailFragment1;
import com.bratevel.common.reader.fragment.callback.CheckCallback;

/**
 * 收藏回调
 * 
 */
final class SettingCollectCallback implements CheckCallback {

	final SettingMainFragment1 me;

	SettingCollectCallback(SettingMainFragment1 fragment) {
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
	public final void onItemChecked(String id, boolean isFree) {
		MagzineDetailFragment1 f = me.newMagzineDetailFragment(id, false, isFree);
		me.addFragment(f);
	}

}
