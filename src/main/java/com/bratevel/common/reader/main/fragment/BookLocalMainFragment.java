/*
 * Local bookshelf page: a BaseMainFragment1 whose root child is a single lazily created
 * BookShelfFragment, and which forwards night mode, activity results and hidden changes to the
 * current top child.
 */
package com.bratevel.common.reader.main.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

import com.bratevel.common.reader.fragment.BaseNewFragment;
import com.bratevel.common.reader.fragment.BaseNewSwipeFragment;
import com.bratevel.common.reader.fragment.BookShelfFragment;
import com.bratevel.mobileforzhydnew.reader.R;

/**
 * @Description 本地书架
 *
 */
public class BookLocalMainFragment extends BaseMainFragment1 {

	@Override
	public final int getContainerId() {
		return R.id.fragment_main_local_control;
	}

	private BookShelfFragment shelfFragment;

	@Override
	public final Fragment createRootFragment() {
		// Created once and cached, so every createRootFragment call from the base class returns
		// the shelf already in the container.
		if (shelfFragment == null) {
			shelfFragment = new BookShelfFragment();
		}
		return shelfFragment;
	}
	
	@Override
	public final void onPageSelected() {
	}

	/**
	 * @Description 是否当前正在显示一个可以使用左右滑动返回的fragment
	 */
	@Override
	public final boolean isTopSwipeFragment() {
		return getTopFragment() instanceof BaseNewSwipeFragment;
	}

	/**
	 * @Description 初始化控件，本地书架不需要初始化
	 * 
	 */
	@Override
	public void initView() {

	}

	/**
	 * @Description 获得主View
	 * 
	 */
	@Override
	public View getView(LayoutInflater inflater) {
		// A null root means no parent layout params are applied to the inflated root view.
		return inflater.inflate(R.layout.fragment_main_local, null);
	}

	/**
	 * 日夜间主题变化
	 */
	@Override
	public void handlerChangeNight(boolean night) {
		// The top child gets setNightMode when it is a swipe fragment, otherwise
		// handlerChangeNight through a BaseNewFragment cast.
		super.handlerChangeNight(night);
		// 如果当前是一个能够侧边滑动返回的fragment
		if (isTopSwipeFragment()) {
			((BaseNewSwipeFragment) getTopFragment()).setNightMode(night);
		} else {
			((BaseNewFragment) getTopFragment()).handlerChangeNight(night);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		getTopFragment().onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Only the top child is told, unlike dispatchHiddenChanged, which reaches every pushed
		// child.
		getTopFragment().onHiddenChanged(hidden);
	}
}
