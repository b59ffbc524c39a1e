/*
 * Loads one page of the history list off the main thread for CultureDevelopeFragment1 and applies
 * it on the main thread. The keyword reaches getHistoryList only when mode is not 0 and the
 * keyword is non-empty; otherwise null is sent with the loadMore flag and the fragment's target.
 * Mode 0 replaces the fragment's data and mode 1 appends a page to it. On the cancelled path, in
 * mode 0 and in mode 1 with a non-null page, it sets the list's no-more-data state from whether
 * nextUrl is empty.
 */
package com.bratevel.common.company;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.bratevel.common.bean.ArticleSummaryBean;

final class DevelopeLoadTask extends AsyncTask {
    final CultureDevelopeFragment1 fragment;
    /**
     * 0 replaces and 1 appends; other values load but change nothing afterwards.
     */
    final int mode;
    final String keyword;
    final boolean loadMore;

    DevelopeLoadTask(CultureDevelopeFragment1 fragment, int mode, String keyword, boolean loadMore) {
        super();
        this.fragment = fragment;
        this.mode = mode;
        this.keyword = keyword;
        this.loadMore = loadMore;
    }

    @Override // android.os.AsyncTask
    protected final Object doInBackground(Object[] objArr) {
        // For example, mode 1 with a null or empty keyword runs the same query as mode 0.
        return (this.mode == 0 || TextUtils.isEmpty(this.keyword)) ? this.fragment.dbHelper.getHistoryList(null, this.loadMore, this.fragment.target) : this.fragment.dbHelper.getHistoryList(this.keyword, this.loadMore, this.fragment.target);
    }

    @Override // android.os.AsyncTask
    protected final void onPostExecute(Object obj) {
        ArticleSummaryBean articleSummaryBean = (ArticleSummaryBean) obj;
        super.onPostExecute(articleSummaryBean);
        if (isCancelled()) {
            this.fragment.listView.stopRefresh();
            // A cancelled task still stops the spinner, and a null result is treated as no more
            // data.
            this.fragment.listView.setNoMoreData(articleSummaryBean != null ? TextUtils.isEmpty(articleSummaryBean.nextUrl) : true);
            return;
        }
        switch (this.mode) {
            case 0:
                this.fragment.setData(articleSummaryBean);
                if (!this.loadMore) {
                    // A load-more pass leaves the spinner running; only a plain load stops it
                    // here.
                    this.fragment.listView.stopRefresh();
                }
                this.fragment.listView.setNoMoreData(articleSummaryBean != null ? TextUtils.isEmpty(articleSummaryBean.nextUrl) : true);
                // A cached result during first load clears firstLoad, then refreshes from the
                // server.
                if (this.loadMore && this.fragment.firstLoad) {
                    this.fragment.listView.startRefresh();
                    CultureDevelopeFragment1.clearFirstLoad(this.fragment);
                    this.fragment.onRefresh(this.fragment.listView);
                    return;
                }
                return;
            case 1:
                // A missing result or item list ends paging, and fragment.data stays as it was.
                if (articleSummaryBean == null || articleSummaryBean.items == null) {
                    this.fragment.listView.setNoMoreData(true);
                    return;
                }
                this.fragment.data.nextUrl = articleSummaryBean.nextUrl;
                // The page is appended to the existing items, so fragment.data must already hold a
                // list from an earlier mode-0 load.
                this.fragment.data.items.addAll(articleSummaryBean.items);
                this.fragment.setData(this.fragment.data);
                this.fragment.listView.setNoMoreData(articleSummaryBean != null ? TextUtils.isEmpty(articleSummaryBean.nextUrl) : true);
                return;
            default:
                return;
        }
    }
}
