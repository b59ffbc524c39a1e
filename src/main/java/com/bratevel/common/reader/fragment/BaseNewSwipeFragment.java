/*
 * Adds night-mode tracking and a shared top bar to swipe pages. nightMode is read from
 * AppPrefs.isReadModel when the fragment attaches. Each time the fragment is shown again,
 * onHiddenChanged reads the preference again, recolors the activity's top bar and, if the value
 * changed, calls setNightMode, which stores it and calls the subclass's refreshTheme. Every resume
 * calls notifyListener, which reports to the callback until onDetach clears it. applyTopBar sets
 * the title, back button, content background and top bar color, and skips any view the layout
 * lacks.
 */
package com.bratevel.common.reader.fragment;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratevel.any.ui.fragment.BaseSwipeFragment;
import com.bratevel.common.reader.fragment.callback.BaseCallback;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppUtils;
import com.bratevel.mobileforzhydnew.reader.R;

/**
 * 主要增加了夜间模式的支持，及各个侧滑页面统一的topbar
 */
public abstract class BaseNewSwipeFragment extends BaseSwipeFragment {
	public boolean nightMode = false;// 当前是否是夜间模式
	public int themeState;
	/**
	 * Cleared in onDetach, so notifyListener does nothing after detach until something sets it
	 * again.
	 */
	public BaseCallback callback;
	public Activity activity;

	/**
	 * 子类中通过调用这个来通知列表中的内容需要刷新
	 * 
	 * @see #refreshTheme()
	 */
	public final void setNightMode(boolean nightMode) {
		this.nightMode = nightMode;
		refreshTheme();
	}

	/**
	 * 配置统一样式的topbar
	 */
	public void applyTopBar(String title) {
		TextView tv = (TextView) findView(R.id.common_second_topbar_tv_title);
		if (tv != null) {
			tv.setText(title);
		}
		ImageView iv = (ImageView) findView(R.id.common_second_topbar_iv_back);
		if (iv != null) {
			iv.setOnClickListener(new SwipeFragmentClickListener(this));
		}
		View contentLayout = findView(R.id.content_layout);
		if (contentLayout != null) {

			// Reads the preference directly instead of using the nightMode field, so the
			// background matches the stored setting whenever applyTopBar runs.
			boolean readModel = AppPrefs.isReadModel(getActivity());
			if (readModel) {
				// 夜间模式
				contentLayout.setBackgroundColor(getResources().getColor(
						R.color.read_night_bg_black));
			} else {
				// 日间模式
				contentLayout.setBackgroundColor(getResources().getColor(
						R.color.white));
			}
		}
		View topbar = findView(R.id.topbar_bg);
		if (topbar != null) {
			topbar.setBackgroundColor(AppUtils.getThemeColor(getActivity()));
		}
	}

	public abstract void refreshTheme();

	@Override
	public final void onResume2() {
		super.onResume2();
		notifyListener();
	}

	public void notifyListener() {
		if (null != callback) {
			callback.onAttach();
		}
	}

	@Override
	public void onAttach(Context activity) {
		super.onAttach(activity);
		// The Context must be an Activity; any other Context throws ClassCastException here.
		this.activity = (Activity) activity;
		nightMode = AppPrefs.isReadModel(activity);
	}

	@Override
	public void onDetach() {
		super.onDetach();
		callback = null;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			boolean nightMode2 = AppPrefs.isReadModel(activity);

			// Uses the activity cached in onAttach and searches the whole activity layout, not
			// only this fragment's view.
			View topbar = activity.findViewById(R.id.topbar_bg);
			if (topbar != null) {
				topbar.setBackgroundColor(AppUtils.getThemeColor(getActivity()));
			}
			// The theme is redrawn only when the preference changed since attach or the last show;
			// nightMode is updated before that redraw, and in any case.
			if (nightMode != nightMode2) {
				// 视图需要调用刷新
				setNightMode(nightMode2);
			}
			nightMode = nightMode2;
		}
	}
}
