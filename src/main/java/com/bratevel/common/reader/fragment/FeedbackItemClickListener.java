package com.bratevel.common.reader.fragment;

import android.view.View;

final class FeedbackItemClickListener implements View.OnClickListener {
    final FeedbackListFragment1_w fragment;
    final String keyword;

    FeedbackItemClickListener(FeedbackListFragment1_w fragment, String keyword) {
        this.fragment = fragment;
        this.keyword = keyword;
    }

    /**
     * Hands the host the keyword that was bound when this listener was created.
     */
    @Override
    public final void onClick(View view) {
        FeedbackListFragment1_w.onFeedbackAction(fragment, keyword);
    }
}
