/*
 * Loads one page of user records for BuyRecordFragment in the background and applies it to the
 * fragment's list view, empty view and accumulated rankBean. tabIndex chooses between a first load
 * and a next-page load.
 */
package com.bratevel.common.reader.fragment;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import com.bratevel.common.bean.RankBean;
import com.bratevel.common.util.AppUtils;

/**
 * Tab 0 replaces the records and updates the empty view. Tab 1 appends the new page to
 * fragment.rankBean.
 */
final class BuyRecordLoadTask extends AsyncTask<Object, Void, RankBean> {
        BuyRecordLoadTask(BuyRecordFragment fragment, int tabIndex) {
            this.fragment = fragment;
            this.tabIndex = tabIndex;
            refresh = false;
        }

        private final int tabIndex;
        private final BuyRecordFragment fragment;

        private final boolean refresh;

        @Override
        protected final RankBean doInBackground(Object[] params) {
            // Both tabs request by fragment.category; tab 1 (load more) asks for the next page
            // that the records shown name.
            return fragment.loader.getUserList(fragment.category, tabIndex == 1 ? fragment.rankBean.nextUrl : null);
        }

        @Override
        protected final void onPostExecute(RankBean result) {
            super.onPostExecute(result);
            // Even when cancelled, the header is stopped and the no-more-data flag is set from the
            // result, so the list view is not left refreshing.
            if(isCancelled()){
                fragment.listView.stopRefresh();
                fragment.listView.setNoMoreData((result != null ? TextUtils.isEmpty(result.nextUrl) : true));
            }else{
                switch (tabIndex) {
                    case 0:
                        BuyRecordFragment.applyResult(fragment,result);
                       
                        // refresh is final and set to false, so this stop always runs.
                        if (!refresh) {
                            fragment.listView.stopRefresh();
                        }
                        fragment.listView.setNoMoreData((result != null ? TextUtils.isEmpty(result.nextUrl) : true));
                        // A null result, null items or an empty item list shows the empty view
                        // with the no-data drawable; otherwise the empty view is hidden.
                        if (result == null || null == result.items || result.items.size() == 0) {
                            fragment.emptyView.setCompoundDrawables(null,
                                    AppUtils.getNoDataDrawable(fragment.getActivity()), null, null);
                            fragment.emptyView.setVisibility(View.VISIBLE);
                        }else{
                            fragment.emptyView.setVisibility(View.GONE);
                        }
                        break;
                    // fragment.rankBean and its items must be non-null before a tab-1 task runs,
                    // since doInBackground already reads its nextUrl. The new page is merged into
                    // it and the whole accumulated bean is applied again.
                    case 1:
                        if (result != null && null != result.items) {
                            fragment.rankBean.nextUrl = result.nextUrl;
                            fragment.rankBean.items.addAll(result.items);
                            BuyRecordFragment.applyResult(fragment,fragment.rankBean);
                            fragment.listView.setNoMoreData((result != null ? TextUtils.isEmpty(result.nextUrl) : true));
                        } else {
                            fragment.listView.setNoMoreData(true);
                        }
                        break;
                }
            }
            
        }

        @Override
        protected final void onPreExecute() {
            super.onPreExecute();
        }
    }
