/*
 * Submits the trial-library application in the background, passing a first argument of 0 to
 * applyCompany along with the fragment's org count, type, name and domain.
 */
package com.bratevel.common.reader.fragment;

import android.os.AsyncTask;

import com.bratevel.common.bean.ResponseBean;
import com.bratevel.common.util.AppUtils;

final class TrialApplySubmitTask extends AsyncTask {
    final CompanyApplyFragment1 fragment;

    TrialApplySubmitTask(CompanyApplyFragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        // The fragment fields are read on the worker thread when the task runs, so orgType holds
        // whatever value an option listener last set.
        return fragment.dataSource.applyCompany(0, fragment.orgCount, fragment.orgType, fragment.orgName, fragment.domain);
    }

    @Override
    protected final void onPostExecute(Object result) {
        ResponseBean bean = (ResponseBean) result;
        super.onPostExecute(bean);
        fragment.loader.dismiss();
        if (isCancelled()) {
            return;
        }
        if (bean != null) {
            // On status 1, finishApply runs before openTipActivity. Any other status shows the
            // server message, and a null response only hides the loader.
            if (bean.status == 1) {
                AppUtils.showToast(fragment.activity, "您的试用馆申请提交成功，请等待审核结果");
                fragment.finishApply();
                fragment.openTipActivity();
            } else {
                AppUtils.showToast(fragment.activity, bean.message);
            }
        }
    }
}
