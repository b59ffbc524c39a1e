/*
 * Shows the user's collections as two tabbed pages. getView inflates the layout, and initView
 * finds and colors the tab strip and pager, then posts a CollectTabLoader to run 360 ms later.
 * changeNight re-applies the colors, and dispatchCollectEvent forwards a string event to the host
 * callback held in iset.
 */
package com.bratevel.common.reader.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppUtils;
import com.bratevel.common.reader.fragment.callback.CollectCallback;
import com.bratevel.common.view.PagerSlidingTabStrip;
import com.bratevel.mobileforzhydnew.reader.R;

public class CollectFragment extends BaseNewFragment {
	ViewPager viewPager;
	PagerSlidingTabStrip tabStrip;

	CollectMagzineFragment magazineFragment;
	CollectArticalFragment articleFragment;
	CollectFragment$MyPagerAdapter pagerAdapter;
	/**
	 * Requires both viewPager and tabStrip, so it may only run after initView has found
	 * them.
	 */
	private void updateNightColors(){
		if(AppPrefs.isReadModel(act)){
			viewPager.setBackgroundColor(getResources().getColor(R.color.read_night_bg_black));
			tabStrip.setBackgroundColor(getResources().getColor(R.color.black));
		}else{
			viewPager.setBackgroundColor(getResources().getColor(R.color.white));
			tabStrip.setBackgroundColor(getResources().getColor(R.color.grey_bg_light_color));
		}	
	}

	// 把事件转交给宿主设置的回调
	static void dispatchCollectEvent(CollectFragment fragment, String s) {
		// Nothing is sent when no callback is set. A set callback must implement CollectCallback,
		// or the cast fails.
		if (fragment.iset != null) {
			((CollectCallback) fragment.iset).onCollectEvent(s);
		}
	}

	@Override
	public void changeNight() {
		updateNightColors();
		// pagerAdapter stays null until it is assigned, so a mode change before then only recolors
		// the views. Otherwise notifyDataSetChanged lets the pages refresh.
		if(pagerAdapter!=null){
			pagerAdapter.notifyDataSetChanged();
		}
	}
	@Override
	public void initView() {
		setTopbarTitle(getResources().getString(R.string.title_collect));
        tabStrip = (PagerSlidingTabStrip) rootView
				.findViewById(R.id.fg_information_tabs);
        tabStrip.enableExpandTabs();
		int unSelectColor = getResources().getColor(R.color.tab_normal_color);
		int selectedColor = AppUtils.getThemeColor(act);
		// Unselected tabs use the fixed normal color, and the selected tab uses the theme color.
		tabStrip.setTabColors(unSelectColor, selectedColor);

		viewPager = (ViewPager) rootView
				.findViewById(R.id.fg_information_viewpage);
		updateNightColors();
		new Handler().postDelayed(new CollectTabLoader(this), 360);
	}

	@Override
	public View getView(LayoutInflater inflater) {
		rootView = inflater.inflate(R.layout.activity_user_collect, null);
		return rootView;
	}
	
	

	@Override
	public void initData() {
	}
}
