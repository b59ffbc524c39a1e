/*
 * Hosts the settings tab as a stack of pages whose root is one personal center page, built on
 * first use and reused after. Selecting the tab calls clearSetting and refreshes the root's user
 * info. Night mode changes, activity results and hidden changes are passed on to the pages, and
 * the unread message count is refreshed whenever the root is on top.
 */
package com.bratevel.common.reader.main.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

import com.bratevel.common.reader.fragment.BaseNewFragment;
import com.bratevel.common.reader.fragment.BaseNewSwipeFragment;
import com.bratevel.common.reader.fragment.PersonCenterFragment;
import com.bratevel.common.reader.fragment.callback.VisibilityCallback;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.mobileforzhydnew.reader.R;

/**
 * 设置主界面Fragment
 */
public class SettingMainFragment1 extends BaseMainFragment1 {

	private PersonCenterFragment personCenterFragment;

	final void clearSetting() {
		// Sends onEnter through iset cast to VisibilityCallback and does nothing while iset is
		// null; both the main callback's onClearSetting and onPageSelected end up here.
		if (iset != null) {
			((VisibilityCallback) iset).onEnter();
		}
	}

	@Override
	public View getView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.fragment_main_setting, null);
	}

	@Override
	public void initView() {
	}

	@Override
	public final int getContainerId() {
		return R.id.fragment_main_setting_control;
	}

	@Override
	public final Fragment createRootFragment() {
		// Built only once, so onPageSelected, onHiddenChanged and profile edits all reach the same
		// instance and its callback.
		if (personCenterFragment == null) {
			personCenterFragment = new PersonCenterFragment();
			personCenterFragment.setIBaseNewFragmnet(new SettingMainCallback(SettingMainFragment1.this));
		}
		return personCenterFragment;
	}
	
	@Override
	public final void onPageSelected() {
		clearSetting();
		((PersonCenterFragment) createRootFragment()).refreshUserInfo();
	}
	
	@Override
	public void handlerChangeNight(boolean night) {
		super.handlerChangeNight(night);
		// Swipe pages take setNightMode and the others handlerChangeNight, so the top page must be
		// one of these two kinds for the cast to hold.
		if(isTopSwipeFragment()){
			((BaseNewSwipeFragment) getTopFragment()).setNightMode(night);
		}else{
			((BaseNewFragment) getTopFragment()).handlerChangeNight(night);
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		getTopFragment().onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * 重写显示隐藏方式
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// 显示
		if (!hidden) {
			Fragment root = createRootFragment();
			root.onHiddenChanged(hidden);
			// The root is told directly first; the pushed pages are told only when the list holds
			// any.
			if (!fragmentList.isEmpty()) {
				dispatchHiddenChanged(hidden);
			}
		}
		// 个人中心在顶层时刷新未读消息数
		if (getTopFragment() instanceof PersonCenterFragment) {
			int unreadCount = AppPrefs.getNewMessageCount(getActivity());
			((PersonCenterFragment) getTopFragment()).updateUnreadCount(unreadCount);
		}
	}
}
