/*
 * Fetches a magazine or book detail in the background through the fragment's appData, using
 * keyword, tag and the fragment's isMag flag. On the UI thread it then dismisses the loader and
 * applies the result. A non-null ResultBean first replaces fragment.magazine, and its code then
 * decides between a toast and the error-tip path. A null result gives a toast chosen by network
 * state. The position given at construction is used only when showMagazine is called.
 */
package com.bratevel.common.reader.fragment;

import android.os.AsyncTask;

import com.bratevel.common.bean.ResultBean;
import com.bratevel.common.popup.ErrorTipDialog;
import com.bratevel.common.util.AppUtils;
import com.bratevel.mobileforzhydnew.reader.R;

final class DetailLoadTask extends AsyncTask {

    final MagzineDetailFragment1 fragment;
    final String keyword;
    final String tag;
    final int position;

    DetailLoadTask(MagzineDetailFragment1 fragment, String keyword, String tag,
                   int position) {
        this.fragment = fragment;
        this.keyword = keyword;
        this.tag = tag;
        this.position = position;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return fragment.appData.getMagazineDetail(keyword,
                tag, fragment.isMag);
    }

    @Override
    protected final void onPostExecute(Object result) {
        // The raw AsyncTask hands over a plain Object, so the result is cast here; any other type
        // would throw ClassCastException.
        final ResultBean resultBean = (ResultBean) result;
        super.onPostExecute(resultBean);
        // The loader is dismissed before any check, so it closes whatever the result is.
        fragment.loader.dismiss();
        if (!this.isCancelled()) {
            if (resultBean != null) {
                if (resultBean != null) {
                    // fragment.magazine is replaced before the code is read, so later readers see
                    // the new magazine even when the code is non-zero.
                    fragment.magazine = resultBean.magazine;
                }
                // A code of 0 shows the message only if it is not empty. Other codes go to
                // ErrorTipDialog first; showMagazine runs only when showErrorTip returns false.
                if (resultBean.code == 0) {
                    AppUtils.showToastIfNotEmpty(resultBean.message,
                            fragment.context);
                } else {
                    final ErrorTipDialog dialog = new ErrorTipDialog(
                            fragment.context);
                    if (!dialog.showErrorTip(resultBean.message, resultBean.code)) {
                        MagzineDetailFragment1.showMagazine(fragment,
                                position);
                    }
                }
            } else {
                // Without a result, the toast tells a missing network apart from an empty server
                // reply.
                if (!AppUtils.isNetworkConnected(fragment.context)) {
                    AppUtils.showToastByResId(fragment.context,
                            R.string.tip_no_net);
                } else {
                    AppUtils.showToastByResId(fragment.context,
                            R.string.tip_result_null_tip);
                }
            }
        }
    }
}
