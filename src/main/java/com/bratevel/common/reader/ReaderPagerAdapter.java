/*
 * Serves NewReaderActivity's pageCount pages from a small pool of ReaderFragments, keyed by
 * position modulo the pool size. refreshFragments builds the pool and must run before getFragment,
 * because a pool size of 0 makes the modulo throw ArithmeticException. getItem reuses the pooled
 * fragment for a position, or replaces it when that fragment is still added for another page.
 */
package com.bratevel.common.reader;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;

import com.bratevel.common.log.LogUtil;
import com.bratevel.common.reader.fragment.ReaderFragment;

final class ReaderPagerAdapter extends FragmentStatePagerAdapter {
	public ReaderPagerAdapter(NewReaderActivity activity) {
		super(activity.getSupportFragmentManager());
		fragments = new SparseArray();
		fragmentCount = 0;
		this.activity = activity;
	}

	final ReaderFragment getFragment(int i) {

		return (ReaderFragment) fragments.get(i % fragmentCount);
	}

	final public void refreshFragments() {

		fragments.clear();
		// The pool size is the smaller of pageCount and preloadCount: 10 pages with preloadCount 3
		// gives 3 fragments, and 2 pages gives 2.
		if (activity.pageCount > activity.preloadCount)
			fragmentCount = activity.preloadCount;
		else
			fragmentCount = activity.pageCount;
		int i = 0;
		do {
			if (i >= fragmentCount)
				return;
			ReaderFragment ReaderFragmentItem = activity
					.createReaderFragment();
			fragments.put(i, ReaderFragmentItem);
			i++;
		} while (true);
	}

	/**
	 * Applies the setting to each pooled fragment, skipping empty slots.
	 */
	final public void applyReadSetting(int i) {

		int j = 0;
		do {
			if (j >= fragmentCount)
				return;
			ReaderFragment ReaderFragmentItem = getFragment(j);
			if (ReaderFragmentItem != null) {
				ReaderFragmentItem.applyReadSetting(i);
			}
			j++;
		} while (true);
	}

	final public void destroyFragments() {

		int i = 0;
		do {
			if (i >= fragmentCount)
				return;
			final ReaderFragment ReaderFragmentItem = getFragment(i);

			if (ReaderFragmentItem != null) {
				ReaderFragmentItem.onDestroyView();
			}
			i++;
		} while (true);
	}

	@Override
	public final int getCount() {

		return activity.pageCount;
	}
	@Override
	public final Fragment getItem(int i) {

		// With a pool of 3, page 4 maps to slot 1.
		ReaderFragment readerFragmentItem = getFragment(i);
		// fragments are reused by position modulo the pool size
		if (readerFragmentItem.isAdded()) {
			readerFragmentItem.onDestroyView();
			readerFragmentItem = activity.createReaderFragment();
			// The new fragment takes the same slot, so later lookups for any position in that slot
			// return it.
			fragments.put(i % fragmentCount, readerFragmentItem);
		}
		readerFragmentItem.setContentBean(activity.getItem(i));
		LogUtil.error("any....", "---->" + readerFragmentItem + readerFragmentItem.isAdded());
		return readerFragmentItem;
	}

	final NewReaderActivity activity;
	private SparseArray fragments;
	private int fragmentCount;
}
