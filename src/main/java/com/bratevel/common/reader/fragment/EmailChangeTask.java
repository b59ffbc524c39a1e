/*
 * Changes the account's security email in the background and reports the outcome on the UI thread.
 * The fragment's accountStore does the request; on success the new email is saved to preferences,
 * the fragment's listener and ClearCallback are told, and a toast confirms.
 */
package com.bratevel.common.reader.fragment;

import android.os.AsyncTask;

import com.bratevel.common.bean.MediaInfo;
import com.bratevel.common.reader.fragment.callback.ClearCallback;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppUtils;
import com.bratevel.mobileforzhydnew.reader.R;

final class EmailChangeTask extends AsyncTask<Void,Void,MediaInfo>{

    final String account;
    final String email;
    final String code;
    final UserModifyEmailChangeFragment1 fragment;

    EmailChangeTask(UserModifyEmailChangeFragment1 fragment, String account, String code, String email) {
        super();
        this.fragment = fragment;
        this.account = account;
        this.code = code;
        this.email = email;
    }

    protected final MediaInfo doInBackground(Void[] params) {
        return fragment.accountStore.getActiveUser(1, this.account, this.code, this.email);
    }

    protected final void onPostExecute(MediaInfo info) {
        super.onPostExecute(info);
        // The progress view is dismissed before the cancel check, so it closes even when the
        // result is dropped.
        this.fragment.sessionHelper.dismiss();
        if(!this.isCancelled()) {
            if(info == null) {
                AppUtils.showToastByResId(this.fragment.activity, R.string.tip_result_null_tip);
            } else if(info.status == 1) {
                // The stored email is updated only when status is exactly 1; any other status just
                // shows the server message.
                AppPrefs.setEmail(this.fragment.activity, this.email);
                this.fragment.notifyListener();
                if(this.fragment.callback != null) {
                    // callback must implement ClearCallback, otherwise this cast throws
                    // ClassCastException.
                    ClearCallback callback = (ClearCallback)this.fragment.callback;
                    callback.onClear();
                }

                AppUtils.showToast(this.fragment.activity, "更换安全邮箱成功，已发送激活邮件");
            } else {
                AppUtils.showToast(this.fragment.activity, info.message);
            }
        }

    }
}
