package com.bratevel.common.reader.fragment;

/**
 * Delayed first load of the category tabs.
 */
final class CategoryLoadRunnable implements Runnable {
	final MagzineCategoryFragment fragment;

	CategoryLoadRunnable(MagzineCategoryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		MagzineCategoryFragment.downLoadRssData(fragment, true);
	}
}
