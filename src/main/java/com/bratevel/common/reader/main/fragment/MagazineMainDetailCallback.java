/*
 * Handles picks on a magazine detail or list page of the owning magazine fragment: onSwitch opens
 * a detail page for the id, onSubmit opens a magazine list for the value and index, and onAttach
 * pops back.
 */
package com.bratevel.common.reader.main.fragment;

import com.bratevel.common.reader.fragment.MagzineDetailFragment1;
import com.bratevel.common.reader.fragment.MagzineListFragment1;
import com.bratevel.common.reader.fragment.callback.KeyValueCallback;

/**
 * 杂志详情及列表回调
 * 
 */
final class MagazineMainDetailCallback implements KeyValueCallback {

	final MagazineMainFragment1 me;

	MagazineMainDetailCallback(MagazineMainFragment1 fragment) {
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
		// false is fixed second and isFree goes third, the reverse of the magazine home callback's
		// onSwitch.
		MagzineDetailFragment1 f = me.newMagzineDetailFragment(index, false, isFree);
		me.addFragment(f);
	}

	@Override
	public final void onSubmit(String value, String index) {
		MagzineListFragment1 f = me.newMagzineListFragment(value, index, null, null);
		me.addFragment(f);
	}

}
