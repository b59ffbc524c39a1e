package com.bratevel.common.reader.main.fragment;

import android.os.Bundle;

import com.bratevel.common.reader.fragment.MagzineListFragment;
import com.bratevel.common.reader.fragment.MagzineMuluFragment;
import com.bratevel.common.reader.fragment.callback.ReaderCallback;

/**
 * 杂志详情回调: the contents and the other issues of a magazine are pushed on the host's stack.
 * With finishOnClose set, closing the detail page also ends the activity.
 */
final class MagazineDetailCallback implements ReaderCallback {

	final BaseMainFragment me;
	final boolean finishOnClose;

	MagazineDetailCallback(BaseMainFragment fragment, boolean slide) {
		me = fragment;
		finishOnClose = slide;
	}

	@Override
	public final void onAttach() {
		me.popFragment();
		if (finishOnClose) {
			me.getActivity().finish();
		}
	}

	@Override
	public final void onDetach() {
	}

	@Override
	public final void showJxArticles(String magId, String title, String brandId) {
		MagzineMuluFragment f = new MagzineMuluFragment();
		f.setIBaseNewFragmnet(new MagazineListCallback(me));
		Bundle bundle = new Bundle();
		bundle.putString("brandId", brandId);
		bundle.putString("magId", magId);
		bundle.putString("magName", title);
		bundle.putBoolean("haveReadRight", true);
		f.setArguments(bundle);
		me.pushFragment(f);
	}

	@Override
	public final void showOtherPeriods(String title, String brandId) {
		MagzineListFragment f = me.showMagazineList(title, null, brandId, null);
		me.pushFragment(f);
	}

	// The magazine detail page sends no culture modules.
	@Override
	public final void openAction(String title) {
	}

	@Override
	public final void openAnnouncement(String title) {
	}

	@Override
	public final void openCycle(String title) {
	}

	@Override
	public final void openHistory(String title) {
	}

	@Override
	public final void openPhotoWall(String title) {
	}

	@Override
	public final void openModule(boolean special, String title) {
	}

	@Override
	public final void openQuestionnaire(String title) {
	}

	@Override
	public final void showCardInput() {
		me.pushFragment(me.showCompanyCardInput());
	}

}
