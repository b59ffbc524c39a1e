/*
 * Forwards navigation events to the owning main fragment: onAttach pops its top fragment, and
 * onChecked builds a magazine detail fragment for the given id and pushes it onto the same stack.
 */
package com.bratevel.common.reader.main.fragment;

import com.bratevel.common.reader.fragment.MagzineDetailFragment1;
import com.bratevel.common.reader.fragment.callback.ToggleItemCallback;

/**
 * 杂志详情回调
 * 
 */
final class BaseMainDetailCallback implements ToggleItemCallback {

	final BaseMainFragment1 me;

	BaseMainDetailCallback(BaseMainFragment1 fragment) {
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
	public final void onChecked(String id, boolean flag) {
		MagzineDetailFragment1 f = me.newMagzineDetailFragment(id, false, flag);
		me.addFragment(f);
	}

}
