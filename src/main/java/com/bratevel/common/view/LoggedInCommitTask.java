/*
 * Runs the card redemption off the main thread. onPreExecute shows the owner's loading dialog.
 * doInBackground calls the owner's API client with the stored user name and the card's number and
 * password. When the status is 1, it also wipes the cache directory and the image loader caches on
 * the worker thread. onPostExecute then dismisses the dialog and, on the main thread, either shows
 * a toast or saves the returned user info and notifies the owner's callback.
 */
package com.bratevel.common.view;

import android.os.AsyncTask;

import com.bratevel.common.bean.UserInfo;
import com.bratevel.common.file.FileUtils;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppUtils;
import com.bratevel.imagefacade.ImageLoaderFacade;

/**
 * Redeems the card for the logged-in user: the request carries the session and the card only.
 * The loading dialog shows while the task runs.
 */
final class LoggedInCommitTask extends AsyncTask {

    final LoggedInCompanyCardView owner;

    LoggedInCommitTask(LoggedInCompanyCardView owner) {
        this.owner = owner;
    }

    @Override
    protected final UserInfo doInBackground(Object[] params) {
        // A non-null key selects the session form of the request.
        UserInfo userInfo = owner.apiClient.useCard(
                AppPrefs.getUserName(owner.context),
                null,
                null,
                null,
                owner.cardBean.cardNumber,
                owner.cardBean.cardPassword);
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
        owner.loadingDialog.dismiss();
        if (!isCancelled()) {
            // Null means the request got no answer and status 0 carries the server's message;
            // every other status is saved and reported as a used card.
            if (info == null) {
                AppUtils.showToast(owner.context, "操作无响应!");
            } else if (info.status == 0) {
                AppUtils.showToast(owner.context, info.message);
            } else {
                AppPrefs.saveUserInfo(owner.context, info);
                owner.callback.onCardUsed();
            }
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        owner.loadingDialog.show();
    }
}
