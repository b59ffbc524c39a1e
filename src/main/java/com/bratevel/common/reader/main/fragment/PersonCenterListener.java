package com.bratevel.common.reader.main.fragment;

import android.text.TextUtils;

import com.bratevel.common.reader.fragment.BookShelfFragment;
import com.bratevel.common.reader.fragment.CompanyApplyTipFragment;
import com.bratevel.common.reader.fragment.FeedBackFragment1;
import com.bratevel.common.reader.fragment.MyMsgFragment;
import com.bratevel.common.reader.fragment.callback.PersonCenterCallback;
import com.bratevel.common.util.AppPrefs;

/**
 * 个人中心回调: each entry pushes its page on the settings tab; pages without a listener of their
 * own get a plain one that pops them.
 */
final class PersonCenterListener implements PersonCenterCallback {

	final SettingMainFragment me;

	PersonCenterListener(SettingMainFragment fragment) {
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
	public final void onVisibleChanged(boolean visible) {
		me.notifyStateChanged(visible);
	}

	@Override
	public final void onClearSetting() {
		me.refreshSetting();
	}

	@Override
	public final void onOpenPurchase() {// 我的购买
		me.pushFragment(me.showMagazineList("我的购买", null, null, "purchase"));
	}

	@Override
	public final void onOpenMessage() {// 我的消息
		MyMsgFragment f = new MyMsgFragment();
		f.setIBaseNewFragmnet(new CodeListener(me));
		me.pushFragment(f);
	}

	@Override
	public final void onOpenLogin() {// 登录
		me.pushFragment(me.showLogin(99, false));
	}

	@Override
	public final void onOpenBuyRecord() {// 购买记录
		me.pushFragment(me.showBuyRecord());
	}

	@Override
	public final void onOpenUserInfo() {// 个人信息
		me.pushFragment(me.createModifyInfoFragment());
	}

	@Override
	public final void onOpenCollect() {// 收藏
		me.pushFragment(me.createCollectFragment());
	}

	@Override
	public final void onOpenCompanyCard() {// 企业卡绑定
		me.pushFragment(me.showCompanyCardInput());
	}

	@Override
	public final void onOpenCompany() {// 企业服务
		if (TextUtils.isEmpty(AppPrefs.getCompanyEId(me.act))) {
			CompanyApplyTipFragment f = new CompanyApplyTipFragment();
			f.setIBaseNewFragmnet(new CompanyListListener(me));
			me.pushFragment(f);
		} else {
			me.pushFragment(me.createCompanyListFragment());
		}
	}

	@Override
	public final void onOpenCultureCard() {// 文化名片
		me.pushFragment(me.showCultureNameCard());
	}

	@Override
	public final void onOpenSettings() {// 应用设置
		me.pushFragment(me.createPersonSetFragment());
	}

	@Override
	public final void onOpenVip() {// 开通会员
		me.pushFragment(me.showVipCard());
	}

	@Override
	public final void onOpenBookShelf() {// 书架
		BookShelfFragment f = new BookShelfFragment();
		f.setIBaseNewFragmnet(new CodeListener(me));
		me.pushFragment(f);
	}

	@Override
	public final void onLeave() {
		me.notifyReload();
	}

	@Override
	public final void onOpenFeedback() {// 意见反馈
		FeedBackFragment1 f = new FeedBackFragment1();
		f.callback = new CodeListener(me);
		me.pushFragment(f);
	}

}
