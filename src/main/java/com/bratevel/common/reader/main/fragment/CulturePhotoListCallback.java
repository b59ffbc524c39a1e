package com.bratevel.common.reader.main.fragment;

import com.bratevel.common.reader.fragment.callback.BaseCallback;

/**
 * 相册回调: onAttach pops the page, onDetach does nothing.
 */
final class CulturePhotoListCallback implements BaseCallback {

	final CompanyAnnoMainFragment me;

	CulturePhotoListCallback(CompanyAnnoMainFragment fragment) {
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
