/*
 * The session helper is dismissed even when the task was cancelled, while a null result, a failed
 * status and a successful status each lead to a different outcome.
 */
package com.bratevel.common.reader.fragment;

import android.os.AsyncTask;

import com.bratevel.common.bean.MediaInfo;
import com.bratevel.common.util.AppUtils;
import com.bratevel.mobileforzhydnew.reader.R;

/**
 * Calls changeEmail in mode 2 with no account, code or email. A code of 1 applies the returned email
 * status to the views.
 */
final class EmailStatusTask extends AsyncTask<Void,Void,MediaInfo>{

    final UserModifyEmailFragment1 fragment;

    EmailStatusTask(UserModifyEmailFragment1 fragment) {
        super();
        this.fragment = fragment;
    }

    protected final MediaInfo doInBackground(Void[] params) {
        return fragment.accountStore.getActiveUser(2, null, null, null);
    }

    protected final void onPostExecute(MediaInfo info) {
        super.onPostExecute(info);
        fragment.sessionHelper.dismiss();
        // A cancelled task only dismisses the helper: no toast is shown and no view changes.
        if(!this.isCancelled()) {
            if(info == null) {
                AppUtils.showToastByResId(fragment.activity, R.string.tip_result_null_tip);
            } else if(info.status == 1) {
                UserModifyEmailFragment1.applyEmailStatus(fragment, info.data);
            } else {
                AppUtils.showToast(fragment.activity, info.message);
            }
        }

    }
}
