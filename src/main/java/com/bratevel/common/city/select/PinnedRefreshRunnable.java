/*
 * Wraps the list's pinned-header recomputation in a Runnable so it can be queued and run later.
 */
package com.bratevel.common.city.select;

final class PinnedRefreshRunnable implements Runnable {
    final PinnedSectionListView listView;

    PinnedRefreshRunnable(PinnedSectionListView listView) {
        this.listView = listView;
    }

    @Override
    public final void run() {
        this.listView.refreshPinnedSection();
    }
}
