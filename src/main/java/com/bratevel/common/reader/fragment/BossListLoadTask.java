/*
 * Loads one page of the boss list for BossListFragment1_w, either as a refresh or as a load-more.
 * The fetch runs in the background through the fragment's loader. The result then updates the list
 * view, the next-page URL kept in requestUrl, and the adapter.
 */
package com.bratevel.common.reader.fragment;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.bratevel.common.adapter.BossListAdapter;
import com.bratevel.common.bean.GroupBean;

import java.util.List;

final class BossListLoadTask extends AsyncTask<Object, Void, GroupBean> {
        BossListLoadTask(BossListFragment1_w fragment, String data, boolean loadMore2) {
            this.fragment = fragment;
            this.keyword = data;
            this.loadMore = loadMore2;
        }

        private final BossListFragment1_w fragment;
        private final String keyword;
        private final boolean loadMore;

        @Override
        protected final GroupBean doInBackground(Object[] params) {
            return fragment.loader.getBossList(keyword);
        }

        @Override
        protected final void onCancelled() {
            super.onCancelled();
            // A cancelled load-more marks the list as having no more data; a cancelled refresh
            // only stops the refresh header.
            if (loadMore) {
                fragment.listView.setNoMoreData(true);
            } else {
                fragment.listView.stopRefresh();
            }
        }

        @Override
        protected final void onPostExecute(GroupBean result) {
            super.onPostExecute(result);
            if (!isCancelled()) {
                fragment.listView.stopRefresh();
                // A null result clears requestUrl, so the next line marks the end of the list and
                // a later load-more makes no request.
                fragment.requestUrl = (result == null ? "" : result.nextUrl);
                fragment.listView.setNoMoreData(TextUtils.isEmpty(fragment.requestUrl));
                // Items change only for status 1 with a non-null list. Load-more appends to the
                // adapter's current items, and refresh replaces them.
                if (null != result && result.status == 1 && null != result.list) {
                    if (loadMore) {
                        BossListAdapter bossAdapter = fragment.adapter;
                        List items = bossAdapter.getItems();
                        items.addAll(result.list);
                        bossAdapter.notifyDataSetChanged();
                    } else {
                        fragment.adapter.setItems(result.list);
                    }

                }
            }
        }

    }
