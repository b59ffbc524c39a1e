/*
 * Scroll listener for the pinned-section list. It first forwards every event to the caller's own
 * listener, then on each scroll decides which section header to pin, or clears it.
 */
package com.bratevel.common.city.select;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;

final class PinnedScrollListener implements AbsListView.OnScrollListener {
    final PinnedSectionListView listView;

    PinnedScrollListener(PinnedSectionListView listView) {
        this.listView = listView;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        if (this.listView.outerScrollListener != null)
            this.listView.outerScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);

        ListAdapter adapter = this.listView.getAdapter();
        // With no adapter or no visible rows there is no top child to measure, and getChildAt(0)
        // below would be null.
        if (adapter == null || visibleItemCount == 0)
            return; // nothing to do

        boolean expectPinnedItem = PinnedSectionListView.isPinnedViewType(adapter, adapter.getItemViewType(firstVisibleItem));
        if (expectPinnedItem) {
            View sectionView = this.listView.getChildAt(0);
            // A header that is the top row but partly scrolled off is drawn pinned; once its top
            // sits exactly at the top padding it shows in place, and the pinned copy is cleared.
            if (sectionView.getTop() != this.listView.getPaddingTop())
                this.listView.pinSection(firstVisibleItem, firstVisibleItem, visibleItemCount);
            else
                this.listView.clearPinnedSection();
        } else {
            // For an ordinary top row, findSectionPosition gives -1 when there is no section to
            // pin, and the pinned header is then cleared.
            int sectionPosition = this.listView.findSectionPosition(firstVisibleItem);
            if (sectionPosition > -1)
                this.listView.pinSection(sectionPosition, firstVisibleItem, visibleItemCount);
            else
                this.listView.clearPinnedSection();
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        if (this.listView.outerScrollListener != null)
            this.listView.outerScrollListener.onScrollStateChanged(view, scrollState);
    }
}
