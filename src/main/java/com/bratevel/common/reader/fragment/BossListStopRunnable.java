package com.bratevel.common.reader.fragment;

final class BossListStopRunnable implements Runnable {
    BossListStopRunnable(BossListFragment1_w arg0) {
        this.fragment = arg0;
    }

    private final BossListFragment1_w fragment;

    @Override
    public final void run() {
        // Starts the list's first load when this runs, as the feedback list does.
        fragment.listView.autoRefresh();
    }

}
