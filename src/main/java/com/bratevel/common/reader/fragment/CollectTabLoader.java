package com.bratevel.common.reader.fragment;

/**
 * Fills the two collection tabs once the views are laid out.
 */
final class CollectTabLoader implements Runnable {
	final CollectFragment fragment;

	CollectTabLoader(CollectFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		// The pages are child fragments of the collection page.
		fragment.pagerAdapter = new CollectFragment$MyPagerAdapter(fragment, fragment.getChildFragmentManager());
		fragment.viewPager.setAdapter(fragment.pagerAdapter);
		fragment.tabStrip.setViewPager(fragment.viewPager, null);
	}
}
