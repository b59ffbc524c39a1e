/*
 * Tab container whose base content is a cached MagazineFragment wired to a MagazineCallback that
 * holds this container. It also has a static factory for the category fragment and keeps a
 * CategoryListener set from outside. As in the other containers, activity results, night-mode
 * changes and visibility changes are passed to the top fragment after super.
 */
package com.bratevel.common.reader.main.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

import com.bratevel.common.reader.fragment.BaseNewFragment;
import com.bratevel.common.reader.fragment.MagazineFragment;
import com.bratevel.common.reader.fragment.MagzineCategoryFragment;
import com.bratevel.mobileforzhydnew.reader.R;

public class MagazineMainFragment extends BaseMainFragment {

	/**
	 * Builds the category fragment with a callback bound to the given container; the caller
	 * decides whether to push it.
	 */
	static MagzineCategoryFragment createCategoryFragment(MagazineMainFragment mainFragment) {
		MagzineCategoryFragment categoryFragment = new MagzineCategoryFragment();
		categoryFragment.setIBaseNewFragmnet(new MagazineCategoryCallback(mainFragment));
		return categoryFragment;
	}

	@Override
	public final int getControlId() {
		return R.id.fragment_main_magazine_control;
	}

	@Override
	public final View createContentView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.fragment_main_magazine, null);
	}

	@Override
	public final void bindView(View view) {
		
	}
	/**
	 * Null until setCallback is called.
	 */
	CategoryListener callback;
	public final void setCallback(CategoryListener callback) {
		this.callback = callback;
	}
	private MagazineFragment magazineFragment;
	@Override
	public final Fragment getContentFragment() {
		// Built and wired once, so every caller and the stack's fallback get the same instance.
		if(magazineFragment == null){
			magazineFragment = new MagazineFragment();
			magazineFragment.setIBaseNewFragmnet(new MagazineCallback(this));
		}
		return magazineFragment;
	}

	@Override
	public final void releaseContent() {
		
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// With nothing pushed, getTopFragment returns the magazine fragment, so it gets the
		// result.
		getTopFragment().onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void handlerChangeNight(boolean night) {
		// The top fragment must be a BaseNewFragment, or the cast below throws ClassCastException.
		super.handlerChangeNight(night);
		((BaseNewFragment)getTopFragment()).handlerChangeNight(night);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		((BaseNewFragment)getTopFragment()).onHiddenChanged(hidden);
	}

	
}
