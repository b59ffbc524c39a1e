/*
 * Feeds the collection screen's ViewPager with two fixed pages: magazine favourites at position 0
 * and article favourites at any other position. Tab titles come from the titles array.
 */
package com.bratevel.common.reader.fragment;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class CollectFragment$MyPagerAdapter extends FragmentStatePagerAdapter {
	final CollectFragment owner;
	private String[] titles = { "杂志收藏", "文章收藏" };

	public CollectFragment$MyPagerAdapter(CollectFragment paramCollectFragment, FragmentManager paramFragmentManager) {
		super(paramFragmentManager);
		owner = paramCollectFragment;
	}

	public int getCount() {
		return titles.length;
	}

	public Fragment getItem(int position) {
		Fragment fragment;
		if (position == 0) {
			// Page fragments are created once and kept on the owning CollectFragment, so repeated
			// getItem calls return the same instance.
			if (owner.magazineFragment == null) {
				owner.magazineFragment = new MagazineCollectFragment(this);
			}
			fragment = owner.magazineFragment;
		} else {
			if (owner.articleFragment == null) {
				owner.articleFragment = new CollectArticalFragment();
			}
			fragment = owner.articleFragment;
		}
		return fragment;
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
		return null;
	}
}
