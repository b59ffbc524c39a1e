/*
 * Handles the app settings menu in the settings stack: help and about open in-app browser pages,
 * onLast opens the feedback form, onPrev opens the code page, and onAttach pops the top page.
 */
package com.bratevel.common.reader.main.fragment;

import com.bratevel.common.reader.fragment.BrowseFragment1;
import com.bratevel.common.reader.fragment.CodeFragment1;
import com.bratevel.common.reader.fragment.FeedBackFragment1;
import com.bratevel.common.reader.fragment.callback.PagingCallback;
import com.bratevel.mobileforzhydnew.reader.R;

/**
 * 应用设置回调
 * 
 */
final class SettingMenuCallback implements PagingCallback {

	final SettingMainFragment1 me;

	SettingMenuCallback(SettingMainFragment1 fragment) {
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
	public final void onFirst() {
		// 使用帮助
		BrowseFragment1 f = new BrowseFragment1();
		f.callback = new SettingFragmentCloseAdapter(me);
		// Help and about share the same closing adapter; only the address and title differ.
		f.setUrlAndTitle("http://app.example/v1/payment/problems/index.html", "使用帮助");
		me.addFragment(f);
	}

	@Override
	public final void onNext() {
		// 进入关于我们
		me.getContext();
		me.getContext();
		// The about address ends with the version_name string resource, read each time the page is
		// opened.
		String about = "http://app.example/v1/payment/aboutus.html?appId=YOUR_APP_ID&osType=Android&versionName="
				+ me.getResources().getString(R.string.version_name);
		BrowseFragment1 f = new BrowseFragment1();
		f.callback = new SettingFragmentCloseAdapter(me);
		f.setUrlAndTitle(about, "关于我们");
		me.addFragment(f);
	}

	@Override
	public final void onLast() {
		// 意见反馈
		FeedBackFragment1 f = new FeedBackFragment1();
		f.callback = new SettingFragmentCloseListener(me);
		me.addFragment(f);
	}

	@Override
	public final void onPrev() {
		CodeFragment1 f = new CodeFragment1();
		// The code page closes through a third type, SettingFragmentCloseHandler, rather than the
		// adapter or the listener.
		f.callback = new SettingFragmentCloseHandler(me);
		me.addFragment(f);
	}

}
