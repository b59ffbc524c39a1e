/*
 * Loads one page of boss feedback for a key: a refresh (loadMore false) replaces the adapter's
 * rows, while loadMore appends to them. Each finished load stores the next page key in the
 * fragment's pendingText and sets the list's no-more-data flag from it, so the next page's request
 * depends on this value.
 */
package com.bratevel.common.reader.fragment;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.bratevel.common.adapter.FeedbackAdapter;
import com.bratevel.common.bean.FeedBean;

import java.util.List;

final class LoadFeedbackTask extends AsyncTask {
    final String key;
    final boolean loadMore;
    final FeedbackListFragment1_w fragment;

    LoadFeedbackTask(FeedbackListFragment1_w fragment, String key, boolean loadMore) {
        this.fragment = fragment;
        this.key = key;
        this.loadMore = loadMore;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return fragment.dataManager.getBossFeedbackList(key);
    }

    @Override
    protected final void onCancelled() {
        super.onCancelled();
        // A cancelled load-more marks the list as having no more data, and a cancelled refresh
        // just stops the refresh spinner.
        if (this.loadMore) {
            this.fragment.listView.setNoMoreData(true);
        } else {
            this.fragment.listView.stopRefresh();
        }
    }

    @Override
    protected final void onPostExecute(Object result) {
        FeedBean bean = (FeedBean) result;
        super.onPostExecute(bean);
        if (!isCancelled()) {
            if (!this.loadMore) {
                this.fragment.listView.stopRefresh();
            }
            // A null response is treated as having no next key: pendingText becomes "" and
            // setNoMoreData(true) turns paging off, the same as an empty nextKey.
            String listKeyword = bean == null ? "" : bean.nextKey;
            this.fragment.pendingText = listKeyword;
            this.fragment.listView.setNoMoreData(TextUtils.isEmpty(this.fragment.pendingText));
            // On a failed status or null items the rows stay as they were, but pendingText and the
            // no-more flag were still updated above.
            if (bean != null && bean.status == 1 && bean.items != null) {
                if (this.loadMore) {
                    FeedbackAdapter feedbackAdapter = this.fragment.adapter;
                    List list = feedbackAdapter.getItems();
                    // Appends to the list the adapter returns and then only notifies, so the
                    // adapter must hand back its own backing list for the new rows to show.
                    list.addAll(bean.items);
                    feedbackAdapter.notifyDataSetChanged();
                } else {
                    this.fragment.adapter.setItems(bean.items);
                }
            }
        }
    }
}
