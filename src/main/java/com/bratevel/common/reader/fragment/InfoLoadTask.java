/*
 * Loads the user profile in the background and, on the UI thread, shows it in
 * UserModifyInfoFragment1. The progress view is dismissed first; the rest is skipped if the task
 * was cancelled.
 */
package com.bratevel.common.reader.fragment;

import android.os.AsyncTask;

import com.bratevel.common.bean.UserInfo;
import com.bratevel.common.popup.ErrorTipDialog;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppUtils;

final class InfoLoadTask extends AsyncTask<Void,Void,UserInfo>{

    final UserModifyInfoFragment1 fragment;

    InfoLoadTask(UserModifyInfoFragment1 fragment) {
        super();
        this.fragment = fragment;
    }

    protected final UserInfo doInBackground(Void[] params) {
        return fragment.accountStore.getProfile();
    }

    protected final void onPostExecute(UserInfo info) {
        super.onPostExecute(info);
        fragment.sessionHelper.dismiss();
        if(!isCancelled()) {
            if(info == null) {
                AppUtils.showToast(fragment.activity, "信息获取失败");
            }else {
                ErrorTipDialog tipDialog = new ErrorTipDialog(fragment.activity);
                // The profile is handled only when showErrorTip returns false for the message and
                // status.
                if (!tipDialog.showErrorTip(info.message, info.status)) {
                    // A non-null avatar is taken as a full profile: it replaces fragment.userInfo,
                    // is saved to preferences and then bound to the views, in that order, since
                    // bindUserInfo reads the fragment field.
                    if (info.avatar != null) {
                        fragment.userInfo = info;
                        AppPrefs.saveUserInfo(fragment.activity, info);
                        UserModifyInfoFragment1.bindUserInfo(fragment);
                    } else {
                        AppUtils.showToast(fragment.activity, info.message);
                    }
                }
            }
        }

    }
}
