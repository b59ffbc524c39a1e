/*
 * Queries the trial-library application state in the background for the tip screen of
 * CompanyApplyTipFragment1. doInBackground calls applyCompany with a first argument of 1 and empty
 * form values. onPostExecute hides the loader, then shows a toast, an error tip, the apply button
 * or the bound application, depending on the answer.
 */
package com.bratevel.common.reader.fragment;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import com.bratevel.common.bean.ResponseBean;
import com.bratevel.common.popup.ErrorTipDialog;
import com.bratevel.common.util.AppUtils;
import com.bratevel.mobileforzhydnew.reader.R;

/**
 * 查询试用馆申请状态
 */
final class ApplyTipLoadTask extends AsyncTask {
    final CompanyApplyTipFragment1 fragment;

    ApplyTipLoadTask(CompanyApplyTipFragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        // CompanyListFooterTask makes the same call; TrialApplySubmitTask passes 0 and the form
        // values instead.
        return fragment.dataSource.applyCompany(1, 0, 0, "", "");
    }

    @Override
    protected final void onPostExecute(Object result) {
        ResponseBean response = (ResponseBean) result;
        super.onPostExecute(response);
        // The loader is dismissed before the cancel check, so it is hidden even after a cancelled
        // run.
        fragment.loader.dismiss();
        if (isCancelled()) {
            return;
        }
        if (response == null) {
            AppUtils.showToast(fragment.activity, "请求失败");
        } else if (new ErrorTipDialog(fragment.activity).showErrorTip(response.message, response.status)) {
            return;
        } else if (response.status == 1 && response.data != null) {
            // State 0 shows the apply button and the default tip text, and state 1 hands the whole
            // response to loadBindApply. Any other state leaves the screen as it is.
            switch (response.data.applyState) {
                case 0:
                    fragment.applyButton.setVisibility(View.VISIBLE);
                    fragment.tipView.setText(fragment.activity.getResources().getString(R.string.company_apply_tip));
                    break;
                case 1:
                    fragment.loadBindApply(response);
                    break;
            }
        } else {
            // A status other than 1, or missing data, shows the server message, or the generic
            // failure text when that message is empty.
            AppUtils.showToast(fragment.activity, TextUtils.isEmpty(response.message) ? "请求失败":response.message);
        }
    }
}
