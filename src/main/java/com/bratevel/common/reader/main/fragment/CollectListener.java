package com.bratevel.common.reader.main.fragment;

import com.bratevel.common.reader.fragment.MagzineDetailFragment;
import com.bratevel.common.reader.fragment.callback.CollectCallback;

/**
 * 收藏回调: a picked magazine opens its detail page.
 */
final class CollectListener implements CollectCallback {

	final SettingMainFragment me;

	CollectListener(SettingMainFragment fragment) {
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
	public final void onCollectEvent(String magId) {
		MagzineDetailFragment f = me.showMagazineDetail(magId, false, false);
		me.pushFragment(f);
	}

}
