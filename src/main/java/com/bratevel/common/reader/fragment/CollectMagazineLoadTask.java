/*
 * Loads the favorite magazine list for CollectMagzineFragment off the main thread and updates its
 * list view. Mode 0 fetches the first page and replaces the shown data; mode 1 follows
 * collectData.nextUrl and appends to collectData.items. In both modes setNoMoreData depends on
 * whether the returned page carries a nextUrl.
 */
package com.bratevel.common.reader.fragment;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import com.bratevel.common.bean.ListInfo;

/**
 * 收藏杂志列表加载任务，mode 为 0 时加载首页，为 1 时加载下一页
 */
final class CollectMagazineLoadTask extends AsyncTask {
    final CollectMagzineFragment fragment;
    /**
     * The only constructor sets this to false, so mode 0 always stops the refresh and sets the
     * empty view.
     */
    final boolean refresh;
    final int mode;

    CollectMagazineLoadTask(CollectMagzineFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
        this.refresh = false;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        if (mode == 0) {
            return fragment.dataManager.getMagazineByKey(refresh, "magazine", "favorite", "http://api.example/v1/user/list");
        }
        // Any mode other than 0 follows the nextUrl held in collectData, so that object must
        // already exist from an earlier load.
        return fragment.dataManager.getMagazineByKey(refresh, "magazine", "favorite", fragment.collectData.nextUrl);
    }

    @Override
    protected final void onPostExecute(Object result) {
        ListInfo data = (ListInfo) result;
        super.onPostExecute(data);
        if (isCancelled()) {
            fragment.listView.stopRefresh();
            // A cancelled run still ends the pull-to-refresh and marks no more data when the
            // result is null or has no nextUrl.
            fragment.listView.setNoMoreData(data != null?TextUtils.isEmpty(data.nextUrl) :true);
            return;
        }
        switch (mode) {
            case 0:
                fragment.setDataList(data);
                if (!refresh) {
                    fragment.listView.stopRefresh();
                    // The empty view shows for a null result, null items or a page of zero items,
                    // and hides as soon as one item arrives.
                    if (data == null || data.items == null || data.items.size() == 0) {
                        fragment.emptyView.setVisibility(View.VISIBLE);
                    } else {
                        fragment.emptyView.setVisibility(View.GONE);
                    }
                }
                fragment.listView.setNoMoreData(data != null?TextUtils.isEmpty(data.nextUrl) :true);
                if (refresh) {
                    fragment.openMagnifyActivity();
                }
                break;
            case 1:
                // A null page or null items only ends paging. Otherwise nextUrl advances before
                // appending, so the next mode 1 call fetches the following page.
                if (data != null && data.items != null) {
                    fragment.collectData.nextUrl = data.nextUrl;
                    fragment.collectData.items.addAll(data.items);
                    fragment.setDataList(fragment.collectData);
                    fragment.listView.setNoMoreData(data != null?TextUtils.isEmpty(data.nextUrl) :true);
                } else {
                    fragment.listView.setNoMoreData(true);
                }
                break;
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }
}
