package com.bratevel.common.reader.fragment;

import android.os.AsyncTask;

import com.bratevel.common.bean.MediaInfo;
import com.bratevel.common.util.AppUtils;
import com.bratevel.mobileforzhydnew.reader.R;

/**
 * Calls changeEmail in mode 2 with no account, code or email. A code of 1 starts verification with
 * the returned data.
 */
final class EmailSendTask extends AsyncTask<Void,Void,MediaInfo>{

    final UserModifyEmailFragment1 fragment;

    EmailSendTask(UserModifyEmailFragment1 fragment) {
        super();
        this.fragment = fragment;
    }

    protected final MediaInfo doInBackground(Void[] params) {
        return fragment.accountStore.changeEmail(2, null, null, null);
    }

    protected final void onPostExecute(MediaInfo info) {
        super.onPostExecute(info);
        // Hidden before the cancellation check so that every outcome hides it.
        fragment.sessionHelper.hide();
        if(!this.isCancelled()) {
            if(info == null) {
                AppUtils.showToastByResId(fragment.activity, R.string.tip_result_null_tip);
            } else if(info.code == 1) {
                UserModifyEmailFragment1.startVerify(fragment, info.data);
            } else {
                AppUtils.showToast(fragment.activity, info.message);
            }
        }

    }
}
