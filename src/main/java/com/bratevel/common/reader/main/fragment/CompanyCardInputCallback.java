package com.bratevel.common.reader.main.fragment;

import com.bratevel.common.reader.fragment.callback.BaseCallback;

/**
 * 企业卡输入回调: onAttach pops the page, onDetach does nothing.
 */
final class CompanyCardInputCallback implements BaseCallback {

	final BaseMainFragment me;

	CompanyCardInputCallback(BaseMainFragment fragment) {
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
