package com.bratevel.common.reader.main.fragment;

import com.bratevel.common.reader.fragment.callback.BaseCallback;

/**
 * 购买记录回调: onAttach pops the page, onDetach does nothing.
 */
final class BuyRecordCallback implements BaseCallback {

	final BaseMainFragment me;

	BuyRecordCallback(BaseMainFragment fragment) {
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
