/*
 * Keeps the pinned section header in step with the adapter: when the data set changes or is
 * invalidated, the owning list recomputes which header is pinned.
 */
package com.bratevel.common.city.select;

import android.database.DataSetObserver;

final class AdapterDataObserver extends DataSetObserver {
    final PinnedSectionListView listView;

    AdapterDataObserver(PinnedSectionListView listView) {
        this.listView = listView;
    }

    @Override
    public final void onChanged() {
        this.listView.refreshPinnedSection();
    }

    @Override
    public final void onInvalidated() {
        this.listView.refreshPinnedSection();
    }
}
