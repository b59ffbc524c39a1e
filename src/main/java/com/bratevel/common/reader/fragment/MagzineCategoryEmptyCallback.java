package com.bratevel.common.reader.fragment;

import com.bratevel.common.view.TabReselectListener;

final class MagzineCategoryEmptyCallback implements TabReselectListener {
	final MagzineCategoryFragment1 fragment;

	MagzineCategoryEmptyCallback(MagzineCategoryFragment1 paramMagazineCategoryFragment)
	{
		this.fragment = paramMagazineCategoryFragment;
	}

	/**
	 * Reselecting the tab does nothing.
	 */
	@Override
	public final void onReselect()
	{
	}
}
