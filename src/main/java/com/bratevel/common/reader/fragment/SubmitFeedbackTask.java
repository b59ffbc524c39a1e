/*
 * Sends the feedback content and contact through the FeedBackFragment1's dataManager off the UI
 * thread, then reports the outcome. Status 1 shows a success toast and closes the fragment. Any
 * other status shows the message from the result, and a null result shows nothing.
 */
package com.bratevel.common.reader.fragment;

import android.os.AsyncTask;

import com.bratevel.common.bean.CountBean;
import com.bratevel.common.util.AppUtils;

final class SubmitFeedbackTask extends AsyncTask {
    final FeedBackFragment1 fragment;
    final String content;
    final String contact;

    SubmitFeedbackTask(FeedBackFragment1 fragment, String content, String contact) {
        this.fragment = fragment;
        this.content = content;
        this.contact = contact;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        // Returns whatever submitFeedback yields, and onPostExecute casts it to CountBean.
        return fragment.dataManager.submitFeedback(content, contact);
    }

    @Override
    protected final void onPostExecute(Object result) {
        CountBean bean = (CountBean) result;
        super.onPostExecute(bean);
        // The loading dialog is dismissed on every outcome, including a null result.
        fragment.loadingDialog.dismiss();
        if (!(isCancelled() || bean == null)) {
            if (bean.status == 1) {
                AppUtils.showToast(fragment.getContext(), "提交成功");
                fragment.closeFragment();
                return;
            }
            AppUtils.showToast(fragment.getContext(), bean.message);
        }
    }
}
