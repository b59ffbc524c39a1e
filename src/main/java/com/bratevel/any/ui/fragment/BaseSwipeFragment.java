/*
 * Subclasses build the page in three calls: getView creates contentView, initView sets it up
 * before onCreateView returns it, and initData runs in onViewCreated while loadingData is true.
 * context is set in onAttach, so it is null before the fragment is attached.
 */
package com.bratevel.any.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 可叠加在主页栈上的子页面基类：getView 提供布局，initView 在 onCreateView 中初始化控件，
 * initData 在 onViewCreated 中加载数据，refreshTheme 在日夜间切换时重绘。
 * 关闭页面时调用 onResume2，由子类通知宿主弹出本页。
 */
public abstract class BaseSwipeFragment extends Fragment {
	public Context context;
	public int target;
	private View contentView;
	private boolean loadingData;

	public abstract View getView(LayoutInflater inflater);

	public abstract void initView();

	public abstract void initData();

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		this.context = context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// contentView is stored before initView, so findView already works inside initView.
		contentView = getView(inflater);
		initView();
		return contentView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The flag covers only the synchronous run of initData, so a reload from work that
		// initData starts and that finishes later does run.
		loadingData = true;
		initData();
		loadingData = false;
	}

	public View getContentView() {
		return contentView;
	}

	/**
	 * 在页面布局中查找控件，onCreateView 之前调用返回 null
	 */
	@SuppressWarnings("unchecked")
	public <T extends View> T findView(int id) {
		if (contentView == null) {
			return null;
		}
		return (T) contentView.findViewById(id);
	}

	/**
	 * 返回键：关闭本页，返回 true 表示已处理
	 */
	public boolean goBack() {
		closeFragment();
		return true;
	}

	public void closeFragment() {
		onResume2();
	}

	/**
	 * 页面关闭时的回调，子类在此通知宿主
	 */
	public void onResume2() {
	}

	/**
	 * 重新加载数据。initData 正在执行时（子类在 initData 里调用）不再重入，本次加载即是最新的。
	 */
	public void reload() {
		if (contentView != null && !loadingData) {
			initData();
		}
	}
}
