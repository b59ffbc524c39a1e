/*
 * Search callback in which both onSearch and onAttach pop the top page of the BaseMainFragment1
 * stack. onDetach does nothing.
 */
package com.bratevel.common.reader.main.fragment;

import com.bratevel.common.reader.fragment.callback.SearchCallback;

final class MainFragmentRefreshListener implements SearchCallback {
	final BaseMainFragment1 baseFragment;

	MainFragmentRefreshListener(BaseMainFragment1 fragment) {
		this.baseFragment = fragment;
	}

	@Override
	public final void onDetach() {
	}

	@Override
	public final void onAttach() {
		baseFragment.popFragment();
	}

	@Override
	public final void onSearch() {
		baseFragment.popFragment();
	}

}
