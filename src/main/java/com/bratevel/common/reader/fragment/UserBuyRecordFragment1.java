/*
 * Purchase-record screen with two BuyRecordFragment pages in a ViewPager under a
 * PagerSlidingTabStrip. The pages are built with "unpurchase" and "purchase" and added in that
 * order. initView fills the pages list before creating the adapter, which reads it by position, so
 * the list order must match the titles array. State saving is turned off both in the fragment and
 * in the pager adapter. Activity results are forwarded only to the unpurchased page.
 */
package com.bratevel.common.reader.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.view.PagerSlidingTabStrip;
import com.bratevel.mobileforzhydnew.reader.R;

import java.util.ArrayList;
import java.util.List;

public class UserBuyRecordFragment1 extends BaseNewSwipeFragment {
	
	/**
	 * Page fragments in tab order; index 0 is the unpurchased page.
	 */
	List pages;
	private PagerSlidingTabStrip tabStrip;
	private ViewPager viewPager;
	private MyPagerAdapter pagerAdapter;
	private BuyRecordFragment unpurchasedFragment, purchasedFragment;

	/**
	 * Night reading mode darkens both the pager and the tab strip; otherwise light colours are
	 * used.
	 */
	private void updateTheme() {
		if (AppPrefs.isReadModel(activity)) {
			viewPager.setBackgroundColor(getResources().getColor(R.color.read_night_bg_black));
			tabStrip.setBackgroundColor(getResources().getColor(R.color.black));
		} else {
			viewPager.setBackgroundColor(getResources().getColor(R.color.white));
			tabStrip.setBackgroundColor(getResources().getColor(R.color.grey_bg_light_color));
		}
	}
	
	@Override
	public final View getView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.activity_user_buy_record, null);
	}

	@Override
	public final void initView() {
		pages = new ArrayList();
		applyTopBar(getResources().getString(
				R.string.title_buy_record));
		tabStrip = (PagerSlidingTabStrip) findView(R.id.fg_information_tabs);
		tabStrip.enableExpandTabs();
		int tabNormalColor = getResources().getColor(R.color.tab_normal_color);
		int tabPressColor = getResources().getColor(R.color.common_red_color);
		tabStrip.setTabColors(tabNormalColor, tabPressColor);
		viewPager = (ViewPager) findView(R.id.fg_information_viewpage);
		purchasedFragment = new BuyRecordFragment("purchase");
		unpurchasedFragment = new BuyRecordFragment("unpurchase");
		pages.add(unpurchasedFragment);
		pages.add(purchasedFragment);
		pagerAdapter = new MyPagerAdapter(getChildFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		tabStrip.setViewPager(viewPager, new BuyRecordListener(this));
		updateTheme();
	}

	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		// State is deliberately not saved
	}

	
	@Override
	public final void initData() {
	}

	@Override
	public final void refreshTheme() {
		// Colours are applied first, then notifyDataSetChanged asks the pager to refresh its
		// pages.
		updateTheme();
		if (pagerAdapter != null) {
			pagerAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the unpurchased page receives the result.
		if (unpurchasedFragment != null) {
			unpurchasedFragment.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * getCount follows titles.length, so the two titles and the two entries in pages must stay in
	 * step. saveState returns null and restoreState ignores its input, so no page state is carried
	 * across a restore.
	 */
	public class MyPagerAdapter extends FragmentStatePagerAdapter {
		private String[] titles = { "\u672a\u5b8c\u6210\u8ba2\u5355", "\u5df2\u5b8c\u6210\u8ba2\u5355" };

		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return (Fragment) pages.get(position);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles[position];
		}

		@Override
		public int getCount() {
			return titles.length;
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {
		}

		@Override
		public Parcelable saveState() {
			return null;
		}
	}
	
}
