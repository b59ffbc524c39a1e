/*
 * Pager adapter that builds one PagerMagzineCategoryFragment per CategorySubBean and uses each
 * bean's title as its tab label. setCategories replaces the category and fragment lists together
 * and notifies the pager, while detachAll and changeNightAll send detach and night-mode changes to
 * every page. Pages are created up front and reused, and no pager state is saved or restored.
 */
package com.bratevel.common.reader.fragment;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.bratevel.common.bean.CategorySubBean;
import com.bratevel.common.reader.fragment.callback.InputCallback;

import java.util.ArrayList;
import java.util.List;

public class MagzineCategoryFragment1$MyPagerAdapter extends FragmentStatePagerAdapter {
	private List<PagerMagzineCategoryFragment> fragments;
	private List categories;
	final MagzineCategoryFragment1 fragment;
	private InputCallback callback = new MagzineCategoryPagerCallback(this);

	public MagzineCategoryFragment1$MyPagerAdapter(MagzineCategoryFragment1 fragment, FragmentManager fm) {
		super(fm);
		this.fragment = fragment;
	}

	/**
	 * fragments is null exactly when categories is null, because setCategories sets both, so the
	 * categories check guards this loop.
	 */
	public final void detachAll() {
		if (categories != null) {
			for (PagerMagzineCategoryFragment f : fragments) {
				f.onDetach();
			}
		}
	}
	
	public final void setCategories(List categories) {
		this.categories = categories;
		
		List<PagerMagzineCategoryFragment> items;
		if (categories == null) {
			items = null;
		} else {
			items = new ArrayList<PagerMagzineCategoryFragment>();
			for (int i = 0; i < categories.size(); i++) {
				PagerMagzineCategoryFragment f = new PagerMagzineCategoryFragment((CategorySubBean) categories.get(i));
				items.add(f);
			}
		}

		this.fragments = items;
		notifyDataSetChanged();
	}
	
	public final void changeNightAll() {
		if (categories != null) {
			for (PagerMagzineCategoryFragment f : fragments) {
				f.changeNight();
			}
		}
	}

	@Override
	public int getCount() {
		return categories == null ? 0 : categories.size();
	}

	/**
	 * Hands every page the shared InputCallback each time it is requested. Every position below
	 * getCount() is valid because both lists have the same size.
	 */
	@Override
	public Fragment getItem(int position) {
		PagerMagzineCategoryFragment f = fragments == null ? null : fragments.get(position);
		if (f != null) {
			f.setIBaseNewFragmnet(callback);
		}
		return f;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return ((CategorySubBean) categories.get(position)).title;
	}

	/**
	 * Empty, and saveState returns null, so page state is neither saved nor restored.
	 */
	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public Parcelable saveState() {
		return null;
	}
}
