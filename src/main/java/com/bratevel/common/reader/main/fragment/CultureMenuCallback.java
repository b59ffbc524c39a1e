package com.bratevel.common.reader.main.fragment;

import com.bratevel.common.reader.fragment.callback.ReaderCallback;
import com.bratevel.common.util.ActivityNavigator;

/**
 * 文化菜单回调: each culture module pushes the page the matching factory builds for the module
 * title; the circle feed is its own screen. onAttach pops the top page.
 */
final class CultureMenuCallback implements ReaderCallback {

	final CompanyAnnoMainFragment me;

	CultureMenuCallback(CompanyAnnoMainFragment fragment) {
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
	public final void openAction(String title) {
		me.pushFragment(CompanyAnnoMainFragment.createActFragment(me, title));
	}

	@Override
	public final void openAnnouncement(String title) {
		me.pushFragment(CompanyAnnoMainFragment.createAnnoFragment(me, title));
	}

	@Override
	public final void openCycle(String title) {
		ActivityNavigator.openHudongList(me.act, title, me.target, null);
	}

	@Override
	public final void openHistory(String title) {
		me.pushFragment(CompanyAnnoMainFragment.createDevelopeFragment(me, title));
	}

	@Override
	public final void openPhotoWall(String title) {
		me.pushFragment(CompanyAnnoMainFragment.createPwallFragment(me, title));
	}

	@Override
	public final void openModule(boolean special, String title) {
		// The special circle module is a circle feed as well.
		ActivityNavigator.openHudongList(me.act, title, me.target, null);
	}

	@Override
	public final void openQuestionnaire(String title) {
		me.pushFragment(CompanyAnnoMainFragment.createQuestionListFragment(me, title));
	}

	@Override
	public final void showJxArticles(String magId, String title, String brandId) {
		new MagazineDetailCallback(me, false).showJxArticles(magId, title, brandId);
	}

	@Override
	public final void showOtherPeriods(String title, String brandId) {
		new MagazineDetailCallback(me, false).showOtherPeriods(title, brandId);
	}

	@Override
	public final void showCardInput() {
		me.pushFragment(me.showCompanyCardInput());
	}

}
