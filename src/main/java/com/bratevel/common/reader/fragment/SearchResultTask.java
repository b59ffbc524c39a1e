/*
 * Fetches one page of search results off the main thread, then on the main thread applies it to
 * SearchResultFragment1's list, its two adapters and its empty view. Page 0 replaces the items of
 * both adapters and decides the empty view; page 1 appends to both. The no-more-data flag follows
 * the next-page field of the type currently shown, so the fragment's currentType must be non-null.
 */
package com.bratevel.common.reader.fragment;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.bratevel.common.bean.SearchResultBean;

final class SearchResultTask extends AsyncTask<Void, Void, SearchResultBean> {
    final SearchResultFragment1 fragment;
    final String keyword;
    final int page;
    /**
     * Set to false by the only constructor.
     */
    final boolean refreshing;

    SearchResultTask(SearchResultFragment1 fragment, String keyword, int page) {
        super();
        this.fragment = fragment;
        this.refreshing = false;
        this.keyword = keyword;
        this.page = page;
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected final SearchResultBean doInBackground(Void... params) {
        // Without a search key no request is made, and the null result is handled like an empty
        // reply.
        if (fragment.searchKey != null) {
            // The fourth argument is true for the mag type, and the fifth is true only for page 1.
            return fragment.dataLoader.getDetailState(this.refreshing, fragment.searchKey, this.keyword,
                    fragment.currentType.equals("mag"), this.page == 1);
        }
        return null;
    }

    @Override
    protected final void onCancelled() {
        super.onCancelled();
        // A cancelled first page stops the pull-to-refresh; a cancelled later page marks the list
        // as having no more data.
        if (this.page == 0) {
            fragment.listView.stopRefresh();
        } else {
            fragment.listView.setNoMoreData(true);
        }
    }

    @Override
    protected final void onPostExecute(SearchResultBean resultBean) {
        SearchResultBean resultBean2 = resultBean;
        super.onPostExecute(resultBean2);
        // The indicator is dismissed before the cancel check, so it always closes.
        fragment.loadingHelper.dismiss();
        if (!isCancelled()) {
            // Stored so that SearchTabClickListener can restore the no-more-data flag when the tab
            // changes.
            fragment.searchResult = resultBean2;
            if (this.page == 0) {
                fragment.listView.stopRefresh();
            }
            if (fragment.currentType.equals("mag")) {
                // A null result or an empty next-page value means there are no more pages.
                fragment.listView.setNoMoreData(resultBean2 != null ? TextUtils.isEmpty(resultBean2.magazineNextPage) : true);
            } else {
                fragment.listView.setNoMoreData(resultBean2 != null ? TextUtils.isEmpty(resultBean2.bookNextPage) : true);
            }
            // The empty view is decided only on the first page. Example: with type mag on page 0,
            // empty magazines and an empty magazineNextPage, the refresh stops, no more data is
            // set, the empty view shows and both adapters receive their lists.
            if (!this.refreshing && this.page == 0) {
                if (fragment.currentType.equals("mag")) {
                    if (resultBean2 == null || resultBean2.magazines == null || resultBean2.magazines.isEmpty()) {
                        fragment.showEmptyView();
                    } else {
                        fragment.hideEmptyView();
                    }
                } else if (resultBean2 == null || resultBean2.books == null || resultBean2.books.isEmpty()) {
                    fragment.showEmptyView();
                } else {
                    fragment.hideEmptyView();
                }
            }
            switch (this.page) {
                case 0:
                    // Both adapters are filled at once, so switching tabs shows the other list
                    // without a new request.
                    fragment.magAdapter.setItems(resultBean2 == null ? null : resultBean2.magazines);
                    fragment.bookAdapter.setItems(resultBean2 == null ? null : resultBean2.books);
                    if (this.refreshing) {
                        SearchResultFragment1.refreshOnFirstLoad(fragment);
                        return;
                    }
                    return;
                case 1:
                    // addItems ignores null, so a missing result leaves the rows already loaded as
                    // they are.
                    fragment.magAdapter.addItems(resultBean2 == null ? null : resultBean2.magazines);
                    fragment.bookAdapter.addItems(resultBean2 == null ? null : resultBean2.books);
                    return;
                // Any other page value stores the result but leaves the adapters unchanged.
                default:
                    return;
            }
        }
    }

}
