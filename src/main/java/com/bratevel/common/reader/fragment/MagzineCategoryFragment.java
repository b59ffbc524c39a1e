/*
 * Shows magazine categories as tabs over a ViewPager, with one page fragment per category.
 * onCreateView colours the tab strip, attaches a MyPagerAdapter built on the child fragment
 * manager and posts a CategoryLoadRunnable 360 ms later. downLoadRssData runs a CategoryLoadTask,
 * and showCategoryData hands the categories to the adapter and binds the tab strip to the pager.
 * Night mode changes reach both this view and each page through changeNight. onDetach cancels the
 * task, detaches the page fragments, releases the DataLoader and clears the references.
 */
package com.bratevel.common.reader.fragment;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bratevel.common.bean.CategoryDataBean;
import com.bratevel.common.data.AccountManager;
import com.bratevel.common.util.DataLoader;
import com.bratevel.common.util.ThemeUtil;
import com.bratevel.common.util.ToastUtil;
import com.bratevel.common.view.PagerSlidingTabStrip;
import com.bratevel.mobileforzhydnew.reader.R;

@SuppressLint("ValidFragment")
public class MagzineCategoryFragment extends BaseNewFragment implements View.OnClickListener {

	private View rootView;
	private ImageView searchButton;
	private ViewPager viewPager;
	private PagerSlidingTabStrip tabStrip;
	private MyPagerAdapter pagerAdapter;

	CategoryDataBean categoryData;

	AsyncTask loadTask;

	AccountManager cacheManager;

	DataLoader dataLoader;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_magzine_category, null);
		tabStrip = (PagerSlidingTabStrip) rootView.findViewById(R.id.fg_information_tabs);
		// The normal and selected tab colours are both the same theme colour.
		int switchcolor = ToastUtil.getThemeColor(act);
		int selectColor = ToastUtil.getThemeColor(act);
		tabStrip.setTabColors(switchcolor,selectColor);
		viewPager = (ViewPager) rootView.findViewById(R.id.fg_information_viewpage);

		// Using getChildFragmentManager nests the page fragments under this fragment rather than
		// under the activity.
		pagerAdapter = new MyPagerAdapter(this,
				getChildFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		cacheManager = AccountManager.getInstance(getActivity());
		dataLoader = new DataLoader(getActivity());

		applyNightTheme();
		setTopbarTitle(getResources().getString(R.string.title_category), rootView);
		searchButton = (ImageView) rootView.findViewById(R.id.fg_magazine_search_iv);
		searchButton.setOnClickListener(this);
		new Handler().postDelayed(new CategoryLoadRunnable(this), 360L);

		return rootView;
	}

	private void applyNightTheme(){
		if (ThemeUtil.isNightMode(getActivity())) {
			viewPager.setBackgroundColor(getResources().getColor(R.color.read_night_bg_black));
			tabStrip.setBackgroundColor(getResources().getColor(R.color.black));
		}else {
			viewPager.setBackgroundColor(getResources().getColor(R.color.white));
			tabStrip.setBackgroundColor(getResources().getColor(R.color.grey_bg_light_color));
		}
	}


	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	}

	@Override
	public void onDestroy() {
		cancelLoadTask();
		super.onDestroy();
	}

	@Override
	public void onDetach() {
		super.onDetach();
		cancelLoadTask();
		if (pagerAdapter != null) {
			// Page fragments are detached through the adapter before the adapter reference is
			// dropped.
			pagerAdapter.detachFragments();
		}
		if (dataLoader != null) {
			dataLoader.release();
		}
		dataLoader = null;
		tabStrip = null;
		viewPager = null;
		categoryData = null;
		pagerAdapter = null;
	}

	final void cancelLoadTask() {
		if (loadTask != null) {
			loadTask.cancel(true);
		}
		loadTask = null;
	}

	/**
	 * Static entry point that replaces any running CategoryLoadTask with a new one for the given
	 * refresh flag.
	 */
	static void downLoadRssData(MagzineCategoryFragment fragment, boolean refresh) {
		fragment.cancelLoadTask();
		fragment.loadTask = new CategoryLoadTask(fragment, refresh);
		fragment.loadTask.execute(new Void[0]);
	}

	/**
	 * categoryData is replaced even by null, but the pager and tabs are updated only for non-null
	 * data. setViewPager runs after setCategories, once the adapter already holds the new pages.
	 */
	public final void showCategoryData(CategoryDataBean data) {
		categoryData = data;
		if (data != null) {
			pagerAdapter.setCategories(data.categories);
			tabStrip.setViewPager(viewPager, new CategoryTabChangeListener(this));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.fg_magazine_search_iv:
				new searcher(this, act).show();
				break;
			default:
				break;
		}
	}

	/**
	 * Left empty and without a call to super, so nothing is written to outState.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {


	}

	@Override
	public void changeNight() {
		applyNightTheme();
		if (pagerAdapter != null) {
			pagerAdapter.changeNightFragments();
		}
	}

}
