/*
 * Loads the available companies for CompanyListFragment1 and updates its list. An empty keyword is
 * treated as a refresh, and its result replaces the shown data. A non-empty keyword goes to
 * getCompanyAvailable as a load-more whose items are appended to fragment.company. A result with
 * items may then trigger the fragment's delay and footer load.
 */
package com.bratevel.common.reader.fragment;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.bratevel.common.bean.CompanyBean;
import com.bratevel.common.bean.ListBean;
import com.bratevel.common.popup.ErrorTipDialog;
import com.bratevel.common.util.AppUtils;
import com.bratevel.mobileforzhydnew.reader.R;

import java.util.Iterator;

final class CompanyListLoadTask extends AsyncTask {
    final CompanyListFragment1 fragment;
    final String keyword;

    CompanyListLoadTask(CompanyListFragment1 f, String key) {
        fragment = f;
        keyword = key;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return fragment.dataSource.getCompanyAvailable(keyword);
    }

    @Override
    protected final void onPostExecute(Object result) {
        ListBean bean = (ListBean) result;
        super.onPostExecute(bean);
        // A cancelled run returns here, before the loader is dismissed or paging is updated.
        if (isCancelled()) {
            return;
        }
        fragment.loader.dismiss();
        // A null result counts as an empty nextUrl, so paging is marked finished.
        String msg = bean == null ? "":bean.nextUrl;
        fragment.listView.setNoMoreData(TextUtils.isEmpty(msg));
        if (TextUtils.isEmpty(keyword)) {// 刷新
            fragment.listView.stopRefresh();
        }
        if (bean != null) {
            if (TextUtils.isEmpty(keyword)) {// 刷新
                if (!TextUtils.isEmpty(bean.message)) {
                    // The error tip is checked only on refresh and only when a message is present;
                    // when showErrorTip returns true, nothing further happens.
                    if (new ErrorTipDialog(fragment.activity).showErrorTip(bean.message, bean.status)) {
                        return;
                    }
                }
                // A null or empty first page shows the no-data toast and skips the item scan
                // below.
                if (bean.items == null || bean.items.size() == 0) {
                    AppUtils.showToastByResId(fragment.activity, R.string.common_nodata_tip);
                    return;
                } else {
                    fragment.setCompany(bean);
                }
            } else {// 获取更多
                if (bean.items != null) {
                    // Items are appended to the stored list, then setCompany receives this page's
                    // bean rather than the stored one.
                    fragment.company.items.addAll(bean.items);
                }
                fragment.setCompany(bean);
            }
            if (bean.items == null) {
                return;
            }
            // 首页中有状态为 0 的条目时延迟刷新并加载底部视图
            Iterator iterator = bean.items.iterator();
            // Walks this page's items in order; the loop also ends when they run out without a
            // match.
            do {
                if (!iterator.hasNext()) {
                    break;
                }
                CompanyBean item = (CompanyBean) iterator.next();
                // Only the first vipFlag-0 item on the first page triggers the delay and footer
                // load, so each result triggers them at most once.
                if (item.vipFlag == 0 && fragment.firstPage) {
                    fragment.doDelay();
                    fragment.loadFooterView();
                    break;
                }
            } while (true);
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }
}
