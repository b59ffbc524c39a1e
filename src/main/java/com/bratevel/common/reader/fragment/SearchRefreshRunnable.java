/*
 * Shows the loading indicator and starts page 0 of the search against a fixed endpoint string.
 */
package com.bratevel.common.reader.fragment;

final class SearchRefreshRunnable implements Runnable {
    final SearchResultFragment1 fragment;

    SearchRefreshRunnable(SearchResultFragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.loadingHelper.show();
        fragment.startSearch(0, "http://api.example/v1/enterprise/search");
    }

}
