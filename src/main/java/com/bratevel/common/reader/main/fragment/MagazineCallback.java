package com.bratevel.common.reader.main.fragment;

import com.bratevel.common.reader.fragment.listener.MainPageListener;

/**
 * 杂志首页回调: the category and the company card pages are pushed on the magazine tab.
 */
final class MagazineCallback implements MainPageListener {

	final MagazineMainFragment me;

	MagazineCallback(MagazineMainFragment fragment) {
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
	public final boolean isContentShow() {
		// The magazine home is on top while nothing is pushed over it.
		return me.fragmentStack.isEmpty();
	}

	@Override
	public final void showCategory() {
		me.pushFragment(MagazineMainFragment.createCategoryFragment(me));
	}

	@Override
	public final void showCompany() {
		me.pushFragment(me.showCompanyCardInput());
	}

	@Override
	public final void showSearch(String title, String keyword) {
		me.pushFragment(me.showMagazineList(title, keyword, null, null));
	}

}
