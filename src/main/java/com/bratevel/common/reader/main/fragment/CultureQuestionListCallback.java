package com.bratevel.common.reader.main.fragment;

import com.bratevel.common.reader.fragment.callback.BaseCallback;

/**
 * 问卷回调: onAttach pops the page, onDetach does nothing.
 */
final class CultureQuestionListCallback implements BaseCallback {

	final CompanyAnnoMainFragment me;

	CultureQuestionListCallback(CompanyAnnoMainFragment fragment) {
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
