/*
 * Hosts the two favourites pages in a ViewPager under a PagerSlidingTabStrip. initView finds and
 * styles both views and applies the theme, and initData then sets the pager adapter and links the
 * strip to it. The adapter creates each page once and keeps it in magazineFragment or
 * articleFragment, which lets refreshTheme reach the magazine page. Background colours follow
 * AppPrefs.isReadModel.
 */
package com.bratevel.common.reader.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppUtils;
import com.bratevel.common.view.PagerSlidingTabStrip;
import com.bratevel.mobileforzhydnew.reader.R;

/**
 * 我的收藏：杂志收藏和文章收藏两页。A tapped magazine goes to the host's callback (a
 * CheckCallback), which opens its detail.
 */
public class CollectFragment1 extends BaseNewSwipeFragment {

	private ViewPager viewPager;
	private PagerSlidingTabStrip tabStrip;
	/**
	 * Created lazily by PagerAdapter.getItem, and null until the pager first asks for position 0.
	 */
	CollectMagzineFragment magazineFragment;
	CollectArticalFragment articleFragment;

	@Override
	public final View getView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.activity_user_collect, null);
	}

	@Override
	public final void initView() {
		applyTopBar(getResources().getString(R.string.title_collect));
		tabStrip = (PagerSlidingTabStrip) findView(R.id.fg_information_tabs);
		tabStrip.enableExpandTabs();
		// Unselected tabs use the fixed tab colour, and the selected tab uses the theme colour
		// from AppUtils.
		tabStrip.setTabColors(getResources().getColor(R.color.tab_normal_color),
				AppUtils.getThemeColor(activity));
		viewPager = (ViewPager) findView(R.id.fg_information_viewpage);
		// Called only after both views are found, because refreshTheme sets their backgrounds.
		refreshTheme();
	}

	@Override
	public final void initData() {
		// The child fragment manager is used because the pages are nested inside this fragment.
		viewPager.setAdapter(new PagerAdapter(getChildFragmentManager()));
		tabStrip.setViewPager(viewPager, null);
	}

	@Override
	public final void refreshTheme() {
		if (AppPrefs.isReadModel(activity)) {
			viewPager.setBackgroundColor(getResources().getColor(R.color.read_night_bg_black));
			tabStrip.setBackgroundColor(getResources().getColor(R.color.black));
		} else {
			viewPager.setBackgroundColor(getResources().getColor(R.color.white));
			tabStrip.setBackgroundColor(getResources().getColor(R.color.grey_bg_light_color));
		}
		if (magazineFragment != null) {
			// Only the magazine page is told of a theme change, and its changeNight rebinds the
			// items it holds.
			magazineFragment.changeNight();
		}
	}

	/**
	 * Two fixed pages, each created once and kept on the owner.
	 */
	final class PagerAdapter extends FragmentStatePagerAdapter {
		/**
		 * The order matches getItem: index 0 is the magazine page and index 1 is the article page.
		 */
		private final String[] titles = { "杂志收藏", "文章收藏" };

		PagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return titles.length;
		}

		@Override
		public Fragment getItem(int position) {
			if (position == 0) {
				if (magazineFragment == null) {
					magazineFragment = new CollectMagzineFragment();
				}
				// Set on every call, not only when the page is created, so the page carries this
				// fragment's current callback.
				magazineFragment.setIBaseNewFragmnet(callback);
				return magazineFragment;
			}
			// Any position other than 0 returns the article page.
			if (articleFragment == null) {
				articleFragment = new CollectArticalFragment();
			}
			return articleFragment;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles[position];
		}
	}
}
