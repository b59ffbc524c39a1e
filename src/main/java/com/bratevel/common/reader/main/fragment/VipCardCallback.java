package com.bratevel.common.reader.main.fragment;

import com.bratevel.common.reader.fragment.listener.PageControl;

/**
 * 会员卡回调: using a card opens the card input page, the history opens the buy record.
 */
final class VipCardCallback implements PageControl {

	final BaseMainFragment me;

	VipCardCallback(BaseMainFragment fragment) {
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
	public final void showPrevious() {
		me.pushFragment(me.showCompanyCardInput());
	}

	@Override
	public final void showNext() {
		me.pushFragment(me.showBuyRecord());
	}

}
