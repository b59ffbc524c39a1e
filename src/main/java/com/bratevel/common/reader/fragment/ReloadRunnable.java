package com.bratevel.common.reader.fragment;

final class ReloadRunnable implements Runnable {

    final MagzineListFragment1 fragment;

    ReloadRunnable(MagzineListFragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Shows the loading dialog first, then reloads from page 0.
        fragment.sharedPrefs.show();
        fragment.loadPage(0);
    }
}
