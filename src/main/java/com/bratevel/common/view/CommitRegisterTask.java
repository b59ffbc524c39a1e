/*
 * Submits the card-use request for OpenCompanyCardView. onPreExecute shows the loading dialog.
 * doInBackground reads the phone number, password and code fields, then calls useCard with the
 * card's number and password. onPostExecute dismisses the dialog and reports the outcome.
 */
package com.bratevel.common.view;

import android.os.AsyncTask;

import com.bratevel.common.bean.UserInfo;
import com.bratevel.common.file.FileUtils;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppUtils;
import com.bratevel.imagefacade.ImageLoaderFacade;

final class CommitRegisterTask extends AsyncTask {

    final OpenCompanyCardView owner;

    CommitRegisterTask(OpenCompanyCardView owner) {
        this.owner = owner;
    }

    @Override
    protected final UserInfo doInBackground(Object[] params) {
        // emailEdit holds the phone number, and the password may be empty when the password row is
        // hidden.
        String email = owner.emailEdit.getText().toString();
        String password = owner.passwordEdit.getText().toString();
        String code = owner.verifyEdit.getText().toString();
        UserInfo userInfo = owner.apiClient.useCard(
                null,
                email,
                password,
                code,
                owner.cardBean.cardNumber,
                owner.cardBean.cardPassword);
        // On status 1, the cache directory and image caches are wiped on the background thread
        // before the result is returned.
        if (userInfo != null && userInfo.status == 1) {
            new FileUtils().deleteRecursive(AppUtils.getCacheDir());
            ImageLoaderFacade.clearCaches();
        }
        return userInfo;
    }

    @Override
    protected final void onPostExecute(Object result) {
        UserInfo info = (UserInfo) result;
        super.onPostExecute(info);
        // The dialog is dismissed before any result checks, so it closes on every path through
        // this method.
        owner.loadingDialog.dismiss();
        if (!isCancelled()) {
            if (info == null) {
                AppUtils.showToast(owner.context, "操作无响应!");
            } else {
                // Status 0 shows the server's message. Any other status saves the user info and
                // tells the callback the card was used.
                if (info.status == 0) {
                    AppUtils.showToast(owner.context, info.message);
                } else {
                    AppPrefs.saveUserInfo(owner.context, info);
                    owner.callback.onCardUsed();
                }
            }
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        owner.loadingDialog.show();
    }
}
