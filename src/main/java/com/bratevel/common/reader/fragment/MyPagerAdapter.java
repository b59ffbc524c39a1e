/*
 * Pages category fragments for MagzineCategoryFragment, creating one PagerMagzineCategoryFragment
 * per CategorySubBean when the categories are set. getItem returns the prebuilt fragment for a
 * position and hands it the shared CategoryPagerFragmentListener. saveState returns null and
 * restoreState does nothing, so no pager state is carried across recreation.
 */
package com.bratevel.common.reader.fragment;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.bratevel.common.bean.CategorySubBean;
import com.bratevel.common.reader.fragment.listener.PagerFragmentListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MyPagerAdapter extends FragmentStatePagerAdapter {

	private List fragments;
	private List categories;

	final MagzineCategoryFragment owner;

	public MyPagerAdapter(MagzineCategoryFragment owner, FragmentManager fm) {
		super(fm);
		this.owner = owner;
	}

	/**
	 * fragments is assigned together with categories in setCategories, so a non-null categories
	 * list means the fragment list exists.
	 */
	public final void detachFragments() {
		if (categories != null) {
			Iterator its = fragments.iterator();
			while (its.hasNext()) {
				PagerMagzineCategoryFragment fragment = (PagerMagzineCategoryFragment) its
						.next();
				fragment.onDetach();
			}
		}
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	/**
	 * Replaces both lists together: null categories give null fragments and a count of 0.
	 * notifyDataSetChanged makes the pager query the count and items again.
	 */
	public final void setCategories(List categories) {
		this.categories = categories;
		List frs = null;
		if (categories != null) {
			frs = new ArrayList();
			for (int i = 0; i < categories.size(); i++) {
				PagerMagzineCategoryFragment fr = new PagerMagzineCategoryFragment(
						(CategorySubBean) categories.get(i));
				frs.add(fr);
			}
		}
		this.fragments = frs;
		this.notifyDataSetChanged();
	}

	public final void changeNightFragments() {
		if (categories != null) {
			Iterator its = fragments.iterator();
			while (its.hasNext()) {
				PagerMagzineCategoryFragment fragment = (PagerMagzineCategoryFragment) its
						.next();
				fragment.changeNight();
			}
		}
	}

	@Override
	public int getCount() {
		return categories == null ? 0 : categories.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Tab titles come from each category's title field; position must be below getCount.
		return ((CategorySubBean) categories.get(position)).title;
	}

	@Override
	public Fragment getItem(int position) {
		// Returns the fragment built in setCategories for this position, or null when no
		// categories were set.
		PagerMagzineCategoryFragment fragment = fragments == null ? null
				: (PagerMagzineCategoryFragment) fragments.get(position);
		if (fragment != null) {
			fragment.setIBaseNewFragmnet(fragmentListener);
		}
		return fragment;
	}

	private PagerFragmentListener fragmentListener = new CategoryPagerFragmentListener(this);
}
