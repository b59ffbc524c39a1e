/*
 * Loads news for CultureNewsFragment1 in the background using the fragment's target and source,
 * then applies the result on the main thread. Mode 0 replaces the fragment's bean through setBean.
 * Mode 1 appends a page to fragment.newsBean and rebinds it. Each result's nextUrl decides whether
 * the list reports no more data.
 */
package com.bratevel.common.company;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.bratevel.common.bean.ArticleSummaryBean;

final class NewsLoadTask extends AsyncTask {
    final CultureNewsFragment1 fragment;
    final int mode;
    final String keyword;
    /**
     * Passed to getInnerNews. In mode 0, a true value leaves the refresh indicator running instead
     * of stopping it.
     */
    final boolean isRefresh;

    NewsLoadTask(CultureNewsFragment1 fragment, int mode, String keyword, boolean isRefresh) {
        this.fragment = fragment;
        this.mode = mode;
        this.keyword = keyword;
        this.isRefresh = isRefresh;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        // Mode 0, or an empty keyword, loads with a null key. For example, mode 1 with keyword ""
        // still asks for the first page.
        return mode == 0 || TextUtils.isEmpty(keyword) ?
                fragment.dataHelper.getInnerNews(null, isRefresh, fragment.target, fragment.source) :
                fragment.dataHelper.getInnerNews(keyword, isRefresh, fragment.target, fragment.source);
    }

    @Override
    protected final void onPostExecute(Object result) {
        boolean fragmentReplaced = false;
        ArticleSummaryBean bean = (ArticleSummaryBean) result;
        super.onPostExecute(bean);
        // A cancelled task still stops the refresh and updates the no-more-data state, but leaves
        // the fragment's bean unchanged.
        if (isCancelled()) {
            fragment.listView.stopRefresh();
            fragmentReplaced = bean != null ? TextUtils.isEmpty(bean.nextUrl) : true;
            fragment.listView.setNoMoreData(fragmentReplaced);
        } else {
            switch (mode) {
                case 0:
                    fragment.setBean(bean);
                    if (!isRefresh) {
                        fragment.listView.stopRefresh();
                    }
                    fragmentReplaced = bean != null ? TextUtils.isEmpty(bean.nextUrl) : true;
                    fragment.listView.setNoMoreData(fragmentReplaced);
                    // Only a cached result during the first load starts a refresh from the
                    // server.
                    if (isRefresh && fragment.firstLoad) {
                        fragment.listView.startRefresh();
                        fragment.onRefresh(fragment.listView);
                    }
                    break;
                case 1:
                    if (bean != null && bean.items != null) {
                        // Needs newsBean from an earlier mode 0 load. Its nextUrl is replaced
                        // first, then the new items are added and setBean is called with the same
                        // merged object.
                        fragment.newsBean.nextUrl = bean.nextUrl;
                        fragment.newsBean.items.addAll(bean.items);
                        fragment.setBean(fragment.newsBean);
                        fragmentReplaced = bean != null ? TextUtils.isEmpty(bean.nextUrl) : true;
                        fragment.listView.setNoMoreData(fragmentReplaced);
                    } else {
                        // A null result or null items ends paging and leaves newsBean unchanged.
                        fragment.listView.setNoMoreData(true);
                    }
                    break;
            }
        }
    }
}
