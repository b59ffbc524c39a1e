package com.bratevel.common.reader.fragment;

final class ReloadRunnable implements Runnable {

    final MagzineListFragment1 fragment;

    ReloadRunnable(MagzineListFragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Clears sharedPrefs first, then reloads from page 0.
        fragment.sharedPrefs.clear();
        fragment.loadPage(0);
    }
}
