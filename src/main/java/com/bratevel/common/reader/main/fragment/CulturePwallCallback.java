package com.bratevel.common.reader.main.fragment;

import com.bratevel.common.bean.PhotoWallBean;
import com.bratevel.common.reader.fragment.callback.PhotoWallCallback;

/**
 * 照片墙回调: picking an album pushes its photo list; onAttach pops the page.
 */
final class CulturePwallCallback implements PhotoWallCallback {

	final CompanyAnnoMainFragment me;

	CulturePwallCallback(CompanyAnnoMainFragment fragment) {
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
	public final void showPhotoList(PhotoWallBean bean) {
		me.pushFragment(CompanyAnnoMainFragment.createPhotoListFragment(me, bean));
	}

}
