/*
 * Fetches culture data for CultureMenuFragment1_w through getCultureNew2 in the background and
 * applies it on the main thread. It uses the same two modes as CultureMenuFragment1LoadTask, and
 * it also ends the list's refresh state.
 */
package com.bratevel.common.company.fragment;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.bratevel.common.bean.HomeBean;
import com.bratevel.common.popup.ErrorTipDialog;
import com.bratevel.common.util.AppUtils;

final class CultureMenuFragment1WLoadTask extends AsyncTask {
    final CultureMenuFragment1_w fragment;
    final boolean forceRefresh;

    CultureMenuFragment1WLoadTask(CultureMenuFragment1_w fragment,
                                  boolean paramBoolean) {
        this.fragment = fragment;
        forceRefresh = paramBoolean;
    }

    protected final Object doInBackground(Object[] paramArrayOfObject) {
        return fragment.cacheManager.getCultureNew2(forceRefresh);
    }

    protected final void onPostExecute(Object paramObject) {
        HomeBean localHomeBean = (HomeBean) paramObject;
        super.onPostExecute(localHomeBean);
        // Runs before the mode check, so the pull-to-refresh indicator stops after every completed
        // load, forced or not.
        fragment.listView.stopRefresh();
        if (!isCancelled()) {
            if (!forceRefresh) {
                fragment.helper.dismiss();
                // A null result or a nonzero code goes to ErrorTipDialog first. bindData is called
                // only when showErrorTip returns false, and it ignores null.
                if (localHomeBean == null || localHomeBean.code != 0) {
                    if ((localHomeBean == null)
                            || (!new ErrorTipDialog(fragment.act).showErrorTip(
                            localHomeBean.message, localHomeBean.code))) {
                        fragment.bindData((HomeBean) localHomeBean);
                    }
                } else {
                    AppUtils.showToast(fragment.act, localHomeBean.message);
                }
            } else {
                // Binds first and shows the dialog only when there is no title to display. It then
                // chains an unforced load, which dismisses the dialog and stops the refresh again.
                fragment.bindData((HomeBean) localHomeBean);
                if (localHomeBean == null
                        || TextUtils.isEmpty(localHomeBean.title)) {
                    fragment.helper.show();
                }
                fragment.loadData(false);
            }
        }
    }
}
