/*
 * Turns pull-to-refresh on the list in CultureMenuFragment1_w into an unforced reload; load-more
 * does nothing.
 */
package com.bratevel.common.company.fragment;

import com.bratevel.xlistview.view.XListView;
import com.bratevel.xlistview.view.XListViewListener;

final class CultureMenuFragment1WRefreshListener implements XListViewListener {
    final CultureMenuFragment1_w fragment;

    CultureMenuFragment1WRefreshListener(CultureMenuFragment1_w fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(XListView listView) {
        // false selects the single-pass branch, so no chained load follows.
        fragment.loadData(false);
    }

    @Override
    public final void onLoadMore(XListView listView) {

    }
}
