/*
 * Fetches the culture page data for CultureMenuFragment1 off the main thread and applies it on the
 * main thread. The forceRefresh flag chooses between a bind-and-chain pass and a single pass that
 * reports errors.
 */
package com.bratevel.common.company.fragment;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.bratevel.common.bean.HomeBean;
import com.bratevel.common.popup.ErrorTipDialog;
import com.bratevel.common.util.AppUtils;

final class CultureMenuFragment1LoadTask extends AsyncTask {
    final CultureMenuFragment1 fragment;
    final boolean forceRefresh;

    CultureMenuFragment1LoadTask(CultureMenuFragment1 fragment, boolean forceRefresh) {
        this.fragment = fragment;
        this.forceRefresh = forceRefresh;
    }

    @Override
    protected final Object doInBackground(Object[] unused) {
        // The flag goes to getCultureNew unchanged; the returned object is cast to HomeBean in
        // onPostExecute, and null is allowed.
        return fragment.cacheManager.getCultureNew(forceRefresh);
    }

    @Override
    protected final void onPostExecute(Object result) {
        HomeBean result1 = (HomeBean) result;
        super.onPostExecute(result1);
        if(!isCancelled()){
            // Unforced pass: closes the dialog. On a null result or a nonzero code, bindData runs
            // only if showErrorTip returns false, and bindData skips null. A zero code shows the
            // message as a toast.
            if (!forceRefresh) {
                fragment.helper.dismiss();
                if (result1 == null || result1.code != 0) {
                    if ((result1 == null)
                            || (!new ErrorTipDialog(fragment.act).showErrorTip(
                            result1.message, result1.code))) {
                        fragment.bindData((HomeBean) result1);
                    }
                } else {
                    AppUtils.showToast(fragment.act, ((HomeBean) result1).message);
                }
            } else {
                // Forced pass: binds whatever arrived, shows the dialog when there is no title
                // yet, then chains the unforced load that dismisses it.
                fragment.bindData((HomeBean) result1);
                if(result1 == null || TextUtils.isEmpty(result1.title)){
                    fragment.helper.show();
                }
                fragment.loadData(false);
            }
        }
    }
}
