/*
 * Page change listener that keeps all the default no-op page callbacks. Its tab reselect hook also
 * does nothing, and it keeps a reference to the category fragment.
 */
package com.bratevel.common.reader.fragment;

import android.support.v4.view.ViewPager;

import com.bratevel.common.view.TabReselectListener;

final class MagzineCategoryEmptyCallback extends ViewPager.SimpleOnPageChangeListener implements TabReselectListener {
	final MagzineCategoryFragment1 fragment;

	MagzineCategoryEmptyCallback(MagzineCategoryFragment1 paramMagazineCategoryFragment)
	{
		this.fragment = paramMagazineCategoryFragment;
	}

	@Override
	public final void onReselect()
	{
	}
}
