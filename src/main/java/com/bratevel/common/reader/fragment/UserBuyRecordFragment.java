/*
 * Shows the purchase records on two swipeable tabs, with unfinished orders on the left and
 * finished orders on the right. getView creates two BuyRecordFragment pages, one with "unpurchase"
 * and one with "purchase", and puts them in the fragments list in tab order. It then wires the
 * ViewPager through MyPagerAdapter and the child fragment manager and links the tab strip with a
 * TabPageListener. Activity results are passed only to the unfinished-orders page, and changeNight
 * recolors the pager and tab strip.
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
import android.view.ViewGroup;

import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.view.PagerSlidingTabStrip;
import com.bratevel.mobileforzhydnew.reader.R;

import java.util.ArrayList;
import java.util.List;

public class UserBuyRecordFragment extends BaseNewFragment {
	private ViewPager viewPager;
	private PagerSlidingTabStrip tabStrip;
	private BuyRecordFragment purchasedFragment;
	private BuyRecordFragment unpurchasedFragment;
	List fragments;
	private MyPagerAdapter pagerAdapter;
	public class MyPagerAdapter extends FragmentStatePagerAdapter {
		/**
		 * The adapter reads its pages from the owner's fragments list, so the list must be filled
		 * before the adapter is set on the pager.
		 */
		final UserBuyRecordFragment owner;
		/**
		 * Titles are matched to pages by position: 0 is unfinished orders and 1 is finished
		 * orders.
		 */
		private String[] titles = new String[] { "未完成订单", "已完成订单" };

		public MyPagerAdapter(UserBuyRecordFragment fragment, FragmentManager fm) {
			super(fm);
			this.owner = fragment;
		}

		@Override
		public int getCount() {
			// The page count comes from the titles, so fragments must hold at least two entries or
			// getItem fails.
			return titles.length;
		}

		@Override
		public Fragment getItem(int position) {
			return (Fragment) owner.fragments.get(position);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles[position];
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		@Override
		public Parcelable saveState() {
			// Returning null here and ignoring restoreState means the pager keeps no saved page
			// state, and pages always come from the fragments list.
			return null;
		}
	}

	@Override
	public View getView(LayoutInflater inflater) {
		rootView = inflater.inflate(R.layout.activity_user_buy_record, null);
		fragments = new ArrayList();
		setTopbarTitle(getResources().getString(R.string.title_buy_record));
		
		
		
		tabStrip = (PagerSlidingTabStrip) rootView.findViewById(R.id.fg_information_tabs);
		tabStrip.enableExpandTabs();
		int normalColor=getResources().getColor(R.color.tab_normal_color);
		int pressedColor=getResources().getColor(R.color.common_red_color);
		tabStrip.setTabColors(normalColor, pressedColor);
		viewPager = (ViewPager) rootView.findViewById(R.id.fg_information_viewpage);
		purchasedFragment = new BuyRecordFragment("purchase");
		unpurchasedFragment = new BuyRecordFragment("unpurchase");
		// The add order sets the positions. "unpurchase" goes in first to match titles[0], and
		// "purchase" goes in second.
		fragments.add(unpurchasedFragment);
		fragments.add(purchasedFragment);
		pagerAdapter = new MyPagerAdapter(this,
				getChildFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		
		// TabPageListener gets this fragment so tab changes can be handled here.
		tabStrip.setViewPager(viewPager,new TabPageListener(this));
		applyColors();
		return rootView;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
	}

	@Override
	public void initView() {
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the unfinished-orders page receives activity results, and the finished-orders page
		// never sees them.
		if (unpurchasedFragment!=null) {
			unpurchasedFragment.onActivityResult(requestCode, resultCode, data);
		}
	}

	private void applyColors() {
		// In night mode the pager is near-black and the tab strip is black. In day mode the pager
		// is white and the strip is light grey.
		if (AppPrefs.isReadModel(act)) {
			viewPager.setBackgroundColor(getResources().getColor(
					R.color.read_night_bg_black));
			tabStrip.setBackgroundColor(getResources().getColor(
					R.color.black));
		} else {
			viewPager.setBackgroundColor(getResources().getColor(
					R.color.white));
			tabStrip.setBackgroundColor(getResources().getColor(
					R.color.grey_bg_light_color));
		}
	}
	@Override
	public void changeNight() {
		applyColors();
		if(pagerAdapter != null){
			// Notifying the adapter asks the pager to refresh its pages after the colors change.
			pagerAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void initData() {
	}
}
