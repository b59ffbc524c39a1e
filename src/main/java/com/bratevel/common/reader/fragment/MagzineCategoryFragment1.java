/*
 * Category screen: a tab strip over a ViewPager whose pages come from
 * MagzineCategoryFragment1$MyPagerAdapter. initView builds the views and the adapter. initData
 * posts MagzineCategoryRefreshRunnable 360 ms later, and loadCategories runs
 * MagzineCategoryLoadTask after cancelling any earlier one. setCategoryData gives the loaded
 * NoticeBean's categories to the adapter and binds the tab strip. onDetach tears down the handler,
 * the task, the pages and the views, so code that runs after it cannot rely on them.
 */
package com.bratevel.common.reader.fragment;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bratevel.common.account.DataRepository;
import com.bratevel.common.bean.NoticeBean;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppUtils;
import com.bratevel.common.util.LoadingDialog;
import com.bratevel.common.view.PagerSlidingTabStrip;
import com.bratevel.mobileforzhydnew.reader.R;

@SuppressLint("ValidFragment")
public class MagzineCategoryFragment1 extends BaseNewSwipeFragment implements View.OnClickListener{

	private PagerSlidingTabStrip tabStrip;
	private ViewPager viewPager;
	private MagzineCategoryFragment1$MyPagerAdapter adt;

	/**
	 * At most one load task exists at a time, because the previous one is cancelled and dropped
	 * before the new one starts.
	 */
	static void loadCategories(MagzineCategoryFragment1 fragment, boolean show) {
		fragment.cancelLoadTask();
		fragment.loadTask = new MagzineCategoryLoadTask(fragment, show);
		fragment.loadTask.execute(new Void[0]);
	}
	
	@Override
	public final View getView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.fragment_magzine_category, null);
	}
	
	private ImageView searchIcon;
	
	@Override
	public final void initView() {
		tabStrip = (PagerSlidingTabStrip) findView(R.id.fg_information_tabs);
		// Both tab colours are the same theme colour.
		int tc = AppUtils.getThemeColor(activity);
		int tc1 = AppUtils.getThemeColor(activity);
		tabStrip.setTabColors(tc, tc1);
		viewPager = (ViewPager) findView(R.id.fg_information_viewpage);
		adt = new MagzineCategoryFragment1$MyPagerAdapter(this, getChildFragmentManager());
		viewPager.setAdapter(adt);
		cacheManager = DataRepository.getInstance(getActivity());
		loadingDialog = new LoadingDialog(getActivity());
		// 背景颜色
		applyTheme();
		applyTopBar(getResources().getString(R.string.title_category));
		searchIcon = (ImageView) findView(R.id.fg_magazine_search_iv);
		searchIcon.setOnClickListener(this);
	}
	
	private void applyTheme() {
		if (AppPrefs.isReadModel(getActivity())) {
			viewPager.setBackgroundColor(getResources().getColor(R.color.read_night_bg_black));
			tabStrip.setBackgroundColor(getResources().getColor(R.color.black));
		} else {
			viewPager.setBackgroundColor(getResources().getColor(R.color.white));
			tabStrip.setBackgroundColor(getResources().getColor(R.color.grey_bg_light_color));
		}
	}

	NoticeBean noticeBean;
	AsyncTask loadTask;

	/**
	 * A null bean is stored but leaves the pager and tabs unchanged. The strip is rebound after
	 * each new category list so that its tabs match the adapter's pages.
	 */
	public final void setCategoryData(NoticeBean noticeBean2) {
		this.noticeBean = noticeBean2;
		if (noticeBean2 != null) {
			adt.setCategories(noticeBean2.categories);
			tabStrip.setViewPager(viewPager,  new MagzineCategoryEmptyCallback(this));
		}
	}
	
	final void cancelLoadTask() {
		if (this.loadTask != null) {
			this.loadTask.cancel(true);
		}
		this.loadTask = null;
	}

	DataRepository cacheManager;
	LoadingDialog loadingDialog;
	private Handler handler;
	@Override
	public final void initData() {
		// The handler is kept in a field so onDetach can remove the pending runnable.
		handler = new Handler();
		handler.postDelayed(new MagzineCategoryRefreshRunnable(this), 360);
	}

	/**
	 * Recolours this fragment's pager and tab strip, then every page through the adapter.
	 */
	@Override
	public final void refreshTheme() {
		applyTheme();
		if (adt != null) {
			adt.changeNightAll();
		}
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fg_magazine_search_iv:
			MagzineCategorySearchListener listener = new MagzineCategorySearchListener(this, activity);
			listener.show();
			break;
		}
	}
	
	/**
	 * Empty and without a call to super, so nothing is written to the bundle.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
	}

	/**
	 * Pending runnables are removed and the load is cancelled before the views are nulled, so
	 * neither can reach them later. Pages get onDetach before the adapter reference is dropped.
	 */
	@Override
	public void onDetach() {
		super.onDetach();
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
		cancelLoadTask();
		if (adt != null) {
			adt.detachAll();
		}
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		loadingDialog = null;
		tabStrip = null;
		viewPager = null;
		noticeBean = null;
		adt = null;
	}
	
	@Override
	public void onDestroy() {
		// Cancels again because onDestroy can run without onDetach having cleared the task; after
		// onDetach this is a no-op.
		cancelLoadTask();
		super.onDestroy();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	}
}
