/*
 * Loads the InformationFragment's article list in the background and merges the result into state
 * the fragment shares: pendingItems, recordMap, cachedInfo, lastLoadTime and the listView.
 * doInBackground chooses one of three dataManager queries from type, keyword and category.
 * onPostExecute runs on the UI thread and applies the ArticleBean by type: for 0 it may replace
 * the cache or prepend to it, and for 1 it appends the next page. When listView exists and no
 * error tip returned early, it ends by refreshing the category info.
 */
package com.bratevel.common.reader.fragment;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.bratevel.common.bean.ArticleBean;
import com.bratevel.common.log.LogUtil;
import com.bratevel.common.popup.ErrorTipDialog;
import com.bratevel.common.util.AppUtils;
import com.bratevel.common.util.DeviceUtil;

import java.util.List;

final class LoadInformationTask extends AsyncTask {
    final int type;
    final String keyword;
    final String category;
    /**
     * Passed to the local and special queries, and it steers how type 0 results merge. A false
     * value also stops the pull refresh and stamps lastLoadTime.
     */
    final boolean refresh;
    final List tags;
    /**
     * Begin and end times are forwarded unchanged to whichever query runs.
     */
    final long beginTime;
    final long endTime;

    final InformationFragment fragment;

    LoadInformationTask(InformationFragment fragment, int type, String keyword, String category, boolean refresh, List tags, long beginTime, long endTime) {
        this.fragment = fragment;
        this.type = type;
        this.keyword = keyword;
        this.category = category;
        this.refresh = refresh;
        this.tags = tags;
        this.beginTime = beginTime;
        this.endTime = endTime;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        // Without a dataManager the result is null, and onPostExecute handles it like a load that
        // returned nothing.
        if (this.fragment.dataManager == null) {
            return null;
        }
        // keyword search for non-zero types, otherwise load by tags or by category
        if (this.type == 0 || TextUtils.isEmpty(this.keyword)) {
            // An empty category selects getLocalNewsList with the tags, otherwise getSpecialList
            // for that category. Both also receive the fragment's current pendingItems and
            // recordMap.
            return TextUtils.isEmpty(this.category) ? this.fragment.dataManager.getLocalNewsList(this.refresh, this.tags, this.fragment.pendingItems, this.fragment.recordMap, this.beginTime, this.endTime) : this.fragment.dataManager.getSpecialList(this.refresh, this.category, this.fragment.pendingItems, this.fragment.recordMap, this.beginTime, this.endTime);
        } else {
            return this.fragment.dataManager.getNewsList(this.keyword, this.category, this.tags, this.beginTime, this.endTime);
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected final void onPostExecute(Object result) {
        ArticleBean item = (ArticleBean) result;
        super.onPostExecute(item);
        if (isCancelled()) {
            if (this.fragment.listView != null) {
                this.fragment.listView.stopRefresh();
                boolean z = item == null || TextUtils.isEmpty(item.nextKey);
                this.fragment.listView.setNoMoreData(z);
            }
            return;
        }
        if (this.fragment.listView != null) {
            switch (this.type) {
                case 0: {
                    // A refresh that returned a result makes its pendingList the fragment's
                    // pendingItems before the checks below read that field.
                    if (this.refresh && item != null) {
                        this.fragment.pendingItems = item.pendingList;
                    }
                    // The no-network toast appears only for a non-refresh load that returned
                    // nothing while the device is offline.
                    if (item == null && this.type == 0 && !AppUtils.isNetworkConnected(this.fragment.activity) && !this.refresh) {
                        AppUtils.showToast(this.fragment.activity, "当前无可用网络");
                    }
                    boolean isLastRequestFailure = false;
                    // Example: a non-refresh load that returns 5 items while pendingItems is set
                    // takes the else branch. An empty result, a refresh, or null pendingItems
                    // lands here and raises the flag that may later show the new-count tip.
                    if (item == null || item.items == null || item.items.size() <= 0 || this.refresh || this.fragment.pendingItems == null) {
                        isLastRequestFailure = true;
                        // The result is applied against cachedInfo only when it has items, whether
                        // or not a cache exists. A null result leaves the list as it was.
                        if (item != null || this.fragment.cachedInfo == null) {
                            if (item != null && item.items != null && item.items.size() > 0) {
                                this.fragment.applyResult(item, this.fragment.cachedInfo, this.type);
                            }
                        }
                    } else {
                        // Cached items and sub-items go after the new ones, so newer entries stay
                        // on top when the combined bean is applied with no cache.
                        if (!(this.fragment.cachedInfo == null || this.fragment.cachedInfo.items == null)) {
                            item.items.addAll(this.fragment.cachedInfo.items);
                            item.subItems.addAll(this.fragment.cachedInfo.subItems);
                        }
                        this.fragment.applyResult(item, null, this.type);
                    }
                    // This branch runs when nothing is cached yet, or for a non-refresh load while
                    // pendingItems is set.
                    if (this.fragment.cachedInfo == null || !(this.refresh || this.fragment.pendingItems == null)) {
                        if (item != null && item.items != null && item.items.size() > 0) {
                            // A non-empty result becomes the cache and holds any cached items that
                            // were merged in above.
                            this.fragment.cachedInfo = item;
                        }
                        // A non-refresh result uses up the pending items and replaces recordMap
                        // with the map it returned.
                        if (!(item == null || this.refresh)) {
                            this.fragment.pendingItems = null;
                            this.fragment.recordMap = item.recordMap;
                        }
                        LogUtil.error("msg", this.category + "-->recordMapsize :" + this.fragment.recordMap.size());
                        // Clearing the flag here means the new-count tip is never shown on this
                        // branch.
                        isLastRequestFailure = false;
                    } else {
                        // With a cache present, a non-refresh result with status 1 is prepended to
                        // the cache, which also takes the result's paging key, pending list and
                        // update time.
                        if (!(this.refresh || item == null || item.status != 1)) {
                            this.fragment.cachedInfo.items.addAll(0, item.items);
                            this.fragment.cachedInfo.subItems.addAll(0, item.subItems);
                            this.fragment.cachedInfo.nextKey = item.nextKey;
                            this.fragment.cachedInfo.pendingList = item.pendingList;
                            this.fragment.cachedInfo.updateTime = item.updateTime;
                        } else if (item == null || item.items == null) {
                            // A null result or a null item list clears the flag, so no count is
                            // shown.
                            isLastRequestFailure = false;
                        }
                    }
                    // Only non-refresh loads show the count tip, end the pull refresh and record
                    // the load time.
                    if (!this.refresh) {
                        if (isLastRequestFailure) {
                            // The tip shows how many items this result returned.
                            this.fragment.showNewCount(item.items.size());
                        }
                        this.fragment.listView.stopRefresh();
                        if (item != null) {
                            this.fragment.lastLoadTime = System.currentTimeMillis();
                        }
                    }
                    // Paging ends when the result is missing or its nextKey is empty.
                    boolean z2 = item == null || TextUtils.isEmpty(item.nextKey);
                    this.fragment.listView.setNoMoreData(z2);
                    // finishPendingRefresh is called only while the fragment is visible.
                    if (this.fragment.visible) {
                        this.fragment.finishPendingRefresh();
                    }
                    // When the error tip dialog reports that it handled the result's message and
                    // status, the method returns here and skips both the device-id check and
                    // refreshCategoryInfo.
                    if (item != null && this.fragment.mainFragment != null && new ErrorTipDialog(this.fragment.activity).showErrorTip(item.message, item.status)) {
                        return;
                    }
                    // A null result on a device whose id cannot be read shows a one-button
                    // load-failure tip.
                    if (item == null && DeviceUtil.getDeviceId(this.fragment.activity) == null) {
                        new LoadErrorDialog(this, this.fragment.activity).showTip("加载失败，无法获取到手机机器码", "确定", true);
                    }
                    break;
                }
                case 1:
                    // Type 1 appends a page. A missing result or item list ends paging without
                    // changing the list.
                    if (item == null || item.items == null) {
                        this.fragment.listView.setNoMoreData(true);
                    } else {
                        // The page is applied against cachedInfo before the cache is extended with
                        // it, so cachedInfo must already be non-null on this path.
                        this.fragment.applyResult(item, this.fragment.cachedInfo, this.type);
                        this.fragment.cachedInfo.requestTime = item.requestTime;
                        this.fragment.cachedInfo.nextKey = item.nextKey;
                        // New items go after the cached ones, which is the reverse of the prepend
                        // done for type 0.
                        this.fragment.cachedInfo.items.addAll(item.items);
                        this.fragment.cachedInfo.subItems.addAll(item.subItems);
                        boolean z4 = item != null ? TextUtils.isEmpty(item.nextKey) : true;
                        this.fragment.listView.setNoMoreData(z4);
                    }
                    break;
                default:
                    break;
            }
            // Runs after either type whenever listView exists, unless the error tip returned
            // early.
            this.fragment.refreshCategoryInfo();
        }
    }
}
