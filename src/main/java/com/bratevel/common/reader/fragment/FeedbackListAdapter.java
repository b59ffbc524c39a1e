/*
 * Runs FeedbackAdapter's own handling of a sent reply, then opens the feedback detail screen for
 * that id and content from the host fragment's context, with an empty third argument.
 */
package com.bratevel.common.reader.fragment;

import android.content.Context;

import com.bratevel.common.adapter.FeedbackAdapter;
import com.bratevel.common.util.ActivityNavigator;

final class FeedbackListAdapter extends FeedbackAdapter {
    final FeedbackListFragment1_w fragment;

    FeedbackListAdapter(FeedbackListFragment1_w fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public final void onReplySent(String id, String content) {
        super.onReplySent(id, content);
        ActivityNavigator.openFeedbackDetail(fragment.context, id, "", content);
    }
}
