package com.bratevel.common.reader.fragment;

/**
 * Requests the first page of the company list once the page is shown.
 */
final class CompanyListLoadRunnable implements Runnable {
	final CompanyListFragment fragment;

	CompanyListLoadRunnable(CompanyListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		CompanyListFragment.loadFirstPage(fragment);
	}
}
