package com.bratevel.common.reader.fragment;

/**
 * Runnable that calls CompanyListFragment1.load(), so the reload can run wherever a Runnable is
 * accepted.
 */
final class CompanyListRefreshRunnable implements Runnable {
    final CompanyListFragment1 fragment;

    CompanyListRefreshRunnable(CompanyListFragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.load();
    }
}
