/*
 * Connects the personal center root page to the settings fragment's page stack. Some handlers
 * build a page, bind a callback to it and push it with addFragment; others push ready-made pages
 * from the owner's factories. Visibility, leave and clear events are passed to the owner's iset
 * field, after a null check, cast to VisibilityCallback, and onAttach pops the top page.
 */
package com.bratevel.common.reader.main.fragment;

import android.text.TextUtils;

import com.bratevel.common.reader.fragment.BaseNewSwipeFragment;
import com.bratevel.common.reader.fragment.BookShelfFragment;
import com.bratevel.common.reader.fragment.CollectFragment1;
import com.bratevel.common.reader.fragment.CompanyApplyTipFragment1;
import com.bratevel.common.reader.fragment.CompanyListFragment1;
import com.bratevel.common.reader.fragment.FeedBackFragment1;
import com.bratevel.common.reader.fragment.MagzineListFragment1;
import com.bratevel.common.reader.fragment.MyMsgFragment1;
import com.bratevel.common.reader.fragment.PersonSetFragment1;
import com.bratevel.common.reader.fragment.UserBuyRecordFragment1;
import com.bratevel.common.reader.fragment.UserLoginRegisterFragment1;
import com.bratevel.common.reader.fragment.UserModifyInfoFragment1;
import com.bratevel.common.reader.fragment.callback.PersonCenterCallback;
import com.bratevel.common.reader.fragment.callback.VisibilityCallback;
import com.bratevel.common.util.AppPrefs;

/**
 * 个人中心回调
 * 
 */
final class SettingMainCallback implements PersonCenterCallback {

	final SettingMainFragment1 me;

	SettingMainCallback(SettingMainFragment1 fragment) {
		me = fragment;
	}

	@Override
	public final void onAttach() {
		me.popFragment();
	}

	@Override
	public final void onVisibleChanged(boolean visible) {
		// The cast needs iset to implement VisibilityCallback; while it is null the event is
		// dropped.
		if (me.iset != null) {
			((VisibilityCallback) me.iset).onVisibleChanged(visible);
		}
	}

	@Override
	public final void onDetach() {
	}

	@Override
	public final void onClearSetting() {
		me.clearSetting();
	}

	@Override
	public final void onOpenPurchase() {// 我的购买
		// Reuses the magazine list factory with a fixed title, no index, and "purchase" as the
		// fourth argument.
		MagzineListFragment1 f = me.newMagzineListFragment("我的购买", null, null, "purchase");
		me.addFragment(f);
	}

	@Override
	public final void onOpenMessage() {// 我的消息
		SettingMainFragment1 x = me;
		SettingMainFragment1 y = me;
		// x and y both alias me; the message page closes through a BaseCloseListener bound to the
		// owner.
		BaseNewSwipeFragment f = new MyMsgFragment1();
		f.callback = new BaseCloseListener(y);
		x.addFragment(f);
	}

	@Override
	public final void onOpenLogin() {// 登录
		UserLoginRegisterFragment1 f = me.newUserLoginRegisterFragment(99, false, false);
		me.addFragment(f);
	}

	@Override
	public final void onOpenBuyRecord() {// 购买记录
		UserBuyRecordFragment1 f = me.newBuyRecordFragment();
		me.addFragment(f);
	}

	@Override
	public final void onOpenUserInfo() {// 个人信息
		UserModifyInfoFragment1 f = new UserModifyInfoFragment1();
		// The profile page's actions go to PersonSettingCallback, which pushes its editors on this
		// same stack.
		f.callback = new PersonSettingCallback(me);
		me.addFragment(f);
	}

	@Override
	public final void onOpenCollect() {// 收藏
		CollectFragment1 f = new CollectFragment1();
		f.callback = new SettingCollectCallback(me);
		me.addFragment(f);
	}

	@Override
	public final void onOpenCompanyCard() {// 企业卡绑定
		me.addFragment(me.newCompanyCardInputFragment());
	}

	@Override
	public final void onOpenCompany() {// 企业服务
		// 企业认证
		if (TextUtils.isEmpty(AppPrefs.getCompanyEId(me.act))) {
			CompanyApplyTipFragment1 f = new CompanyApplyTipFragment1();
			f.callback = new SettingCompanyApplyCallback(me);
			me.addFragment(f);
		} else {
			// 企业列表
			CompanyListFragment1 f = new CompanyListFragment1();
			f.callback = new SettingCompanyListCallback(me);
			f.setPage(1);
			me.addFragment(f);
		}
	}

	@Override
	public final void onOpenCultureCard() {// 文化名片
		me.addFragment(me.newCultureNameCardFragment());
	}

	@Override
	public final void onOpenSettings() {// 应用设置
		PersonSetFragment1 f = new PersonSetFragment1();
		f.callback = new SettingMenuCallback(me);
		me.addFragment(f);
	}

	@Override
	public final void onOpenVip() {// 开通会员
		me.addFragment(me.newVipCardProductFragment());
	}

	@Override
	public final void onOpenBookShelf() {// 书架
		SettingMainFragment1 x = me;
		SettingMainFragment1 y = me;
		BookShelfFragment f = new BookShelfFragment();
		// The bookshelf takes its callback through setIBaseNewFragmnet rather than a callback
		// field.
		f.setIBaseNewFragmnet(new SettingBookShelfCallback(y));
		x.addFragment(f);
	}

	@Override
	public final void onLeave() {
		if (me.iset != null) {
			((VisibilityCallback) me.iset).onLeave();
		}
	}

	@Override
	public final void onOpenFeedback() {
		FeedBackFragment1 f = new FeedBackFragment1();
		// Feedback closes through the same listener type the settings menu uses for its own
		// feedback entry.
		f.callback = new SettingFragmentCloseListener(me);
		me.addFragment(f);
	}

}
