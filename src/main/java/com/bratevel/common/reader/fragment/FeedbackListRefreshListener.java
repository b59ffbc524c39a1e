/*
 * Connects the XListView pull gestures to FeedbackListFragment1_w.loadFeedback. A refresh reloads
 * with false and an empty string, and load-more passes true with the fragment's pendingText.
 */
package com.bratevel.common.reader.fragment;

import com.bratevel.xlistview.view.XListView;
import com.bratevel.xlistview.view.XListViewListener;

final class FeedbackListRefreshListener implements XListViewListener {
    final FeedbackListFragment1_w fragment;

    FeedbackListRefreshListener(FeedbackListFragment1_w fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(XListView listView) {
        FeedbackListFragment1_w.loadFeedback(fragment, false, "");
    }

    @Override
    public final void onLoadMore(XListView listView) {
        FeedbackListFragment1_w.loadFeedback(fragment, true, fragment.pendingText);
    }
}
