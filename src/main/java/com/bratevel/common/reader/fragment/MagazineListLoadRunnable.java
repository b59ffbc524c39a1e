package com.bratevel.common.reader.fragment;

/**
 * Starts the list's first pull-to-refresh once the page is shown.
 */
final class MagazineListLoadRunnable implements Runnable {
	final MagzineListFragment fragment;

	MagazineListLoadRunnable(MagzineListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		MagzineListFragment.startFirstRefresh(fragment);
	}
}
