/*
 * Pull-to-refresh and load-more hooks for the boss list. Refresh restarts loading with load-more
 * off and an empty argument; load-more continues from the fragment's saved requestUrl.
 */
package com.bratevel.common.reader.fragment;

import android.text.TextUtils;

import com.bratevel.xlistview.view.XListView;
import com.bratevel.xlistview.view.XListViewListener;

final class BossListRefreshListener implements XListViewListener {
    BossListRefreshListener(BossListFragment1_w fragment) {
        this.fragment = fragment;
    }

    private final BossListFragment1_w fragment;

    @Override
    public final void onRefresh(XListView xListView) {
        BossListFragment1_w.startLoad(fragment,false, "");
    }

    @Override
    public final void onLoadMore(XListView xListView) {
        // An empty requestUrl means the last page was reached, so no request is made.
        if (TextUtils.isEmpty(fragment.requestUrl)) {
            fragment.listView.setNoMoreData(true);
        } else {
            BossListFragment1_w.startLoad(fragment,true, fragment.requestUrl);
        }
    }
}
