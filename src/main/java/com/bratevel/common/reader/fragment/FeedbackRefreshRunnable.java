/*
 * Calls autoRefresh on the host FeedbackListFragment1_w's listView when run, so a list refresh can
 * be scheduled as a task.
 */
package com.bratevel.common.reader.fragment;

final class FeedbackRefreshRunnable implements Runnable {
    final FeedbackListFragment1_w fragment;

    FeedbackRefreshRunnable(FeedbackListFragment1_w fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.listView.autoRefresh();
    }
}
