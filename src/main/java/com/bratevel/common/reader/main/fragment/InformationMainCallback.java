package com.bratevel.common.reader.main.fragment;

import com.bratevel.common.view.TabReselectListener;

/**
 * 资讯主界面回调
 * 
 */
final class InformationMainCallback implements TabReselectListener {

	final InformationMainFragment me;

	InformationMainCallback(InformationMainFragment fragment) {
		me = fragment;
	}

	@Override
	public final void onReselect() {
		// Reselecting the tab is handed to the static reselectTab with the owning fragment.
		InformationMainFragment.reselectTab(me);
	}
}
