/*
 * Pushes the current magazine's recommendation for fragment.magId in the background. It then
 * dismisses the loader and shows the server's message when status is 0, or the push_boss_success
 * string otherwise. A null result shows nothing; only the loader closes.
 */
package com.bratevel.common.reader.fragment;

import android.os.AsyncTask;

import com.bratevel.common.bean.ResultBean2;
import com.bratevel.common.util.AppUtils;
import com.bratevel.mobileforzhydnew.reader.R;

final class PushBossTask extends AsyncTask {

    final MagzineDetailFragment1 fragment;

    PushBossTask(MagzineDetailFragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        // fragment.magazine is read without a check, so it must be set before the task runs.
        return fragment.appData.pushRecommend(fragment.magId,
                fragment.magazine.magazineId);
    }

    @Override
    protected final void onPostExecute(Object result) {
        final ResultBean2 resultBean = (ResultBean2) result;
        super.onPostExecute(resultBean);
        fragment.loader.dismiss();
        if (!this.isCancelled()) {
            if (resultBean != null) {
                // A status of 0 shows the server message; any other status shows push_boss_success.
                if (resultBean.status == 0) {
                    AppUtils.showToast(fragment.context, resultBean.message);
                } else {
                    AppUtils.showToast(fragment.context, fragment.getResources().getString(
                            R.string.push_boss_success));
                }
            }
        }
    }
}
