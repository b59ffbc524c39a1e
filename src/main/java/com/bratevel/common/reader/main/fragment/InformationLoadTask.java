/*
 * Background load of the favourite category notice for an InformationMainFragment, shown under a
 * loading dialog. The dialog is made lazily and kept in the fragment's dbHelper field, so later
 * runs reuse it. The fetch runs off the UI thread, and the result reaches handleCategoryBean back
 * on the UI thread.
 */
package com.bratevel.common.reader.main.fragment;

import android.os.AsyncTask;

import com.bratevel.common.account.DataRepository;
import com.bratevel.common.bean.NoticeBean;
import com.bratevel.common.util.LoadingDialog;

final class InformationLoadTask extends AsyncTask<Object, Void, NoticeBean> {
    final InformationMainFragment informationFragment;

     InformationLoadTask(InformationMainFragment fragment) {
        this.informationFragment = fragment;
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        // The dialog is built only on first use, on the fragment's activity, and then shown on
        // every run.
        if (informationFragment.dbHelper == null) {
        	informationFragment.dbHelper = new LoadingDialog(
        			informationFragment.act);
        }
        informationFragment.dbHelper.show();
    }

    @Override
    protected final NoticeBean doInBackground(Object... params) {
        // The category is fetched with the fixed argument 0; the params passed to execute are not
        // read.
        return DataRepository.getFavoriteCategory(0);
    }

    @Override
    protected final void onPostExecute(NoticeBean result) {
        super.onPostExecute(result);
        // The dialog is dismissed before the isCancelled check. The result is handed to the
        // fragment only when the task was not cancelled.
        if (informationFragment.dbHelper != null) {
        	informationFragment.dbHelper.dismiss();
        }
        if (!isCancelled()) {
        	informationFragment.handleCategoryBean(result);
        }
    }
}
