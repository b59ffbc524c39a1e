/*
 * Sends a recommend edit for fragment.magId with the given action and the current magazineId. On
 * the UI thread it then updates recommendState and the recommend icon. Action 0 sets the state to
 * 0 and shows a toast. Any other action sets it to 1 and opens a ConfirmDialog whose confirm
 * starts the push task. A null result or status 0 leaves the state unchanged.
 */
package com.bratevel.common.reader.fragment;

import android.os.AsyncTask;

import com.bratevel.common.bean.ResultBean2;
import com.bratevel.common.util.AppUtils;

final class PurchaseCheckTask extends AsyncTask {

    final MagzineDetailFragment1 fragment;
    /**
     * 0 takes the cancel branch; any other value takes the recommend-and-confirm branch.
     */
    final int action;

    PurchaseCheckTask(MagzineDetailFragment1 fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return fragment.appData.editRecommend(fragment.magId, action, fragment.magazine.magazineId);
    }

    @Override
    protected final void onPostExecute(Object result) {
        final ResultBean2 resultBean = (ResultBean2) result;
        super.onPostExecute(resultBean);
        // The loader is dismissed before any check, so it also closes on a null result.
        fragment.loader.dismiss();
        if (!this.isCancelled()) {
            if (resultBean != null) {
                // A status of 0 only shows the server message. recommendState and the icon change
                // only for other statuses.
                if (resultBean.status == 0) {
                    AppUtils.showToast(fragment.context, resultBean.message);
                } else {
                    if (action == 0) {
                        fragment.recommendState = 0;
                        AppUtils.showToast(fragment.context, "已取消");
                    } else {
                        fragment.recommendState = 1;
                        // The dialog shows the server tip; its handler starts the push-to-boss task on
                        // this task's fragment.
                        new ConfirmDialog(PurchaseCheckTask.this,
                                fragment.context)
                                .showCommit(
                                        resultBean.tip,
                                        "确定",
                                        "取消", false);
                    }
                    // The icon is refreshed on both action branches, after recommendState has been
                    // set.
                    fragment.updateRecommendIcon();
                }
            }
        }
    }
}
