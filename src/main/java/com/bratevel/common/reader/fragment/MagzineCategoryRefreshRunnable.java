/*
 * Runnable that starts a category load with true when run, which leads to the chained load with
 * false.
 */
package com.bratevel.common.reader.fragment;

final class MagzineCategoryRefreshRunnable implements Runnable{
	final MagzineCategoryFragment1 fragment;

	MagzineCategoryRefreshRunnable(MagzineCategoryFragment1 paramMagazineCategoryFragment)
	{
		this.fragment = paramMagazineCategoryFragment;
	}

	@Override
	public final void run()
	{
		MagzineCategoryFragment1.loadCategories(this.fragment, true);
	}
}
