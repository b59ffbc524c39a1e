/*
 * Submits an account change off the main thread. On a reply whose status is not 0, it chains
 * AccountInfoTask to fetch and save the new profile. A failure closes the progress dialog and
 * shows a toast.
 */
package com.bratevel.common.reader.fragment;

import android.os.AsyncTask;

import com.bratevel.common.bean.ResultBean2;
import com.bratevel.common.util.AppUtils;

final class ModifyAccountTask extends AsyncTask<Void, Void, ResultBean2> {
    final UserModifyAccountFragment1 fragment;
    final String newPassword;
    final String oldPassword;
    final String confirmPassword;

    ModifyAccountTask(UserModifyAccountFragment1 fragment, String oldPassword, String newPassword, String confirmPassword) {
        super();
        this.fragment = fragment;
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
        this.confirmPassword = confirmPassword;
    }

    @Override
    protected final ResultBean2 doInBackground(Void... params) {
        // changeAccount receives the new, confirm and old passwords in that order, unlike the
        // constructor's order of old, new, confirm.
        return fragment.userManager.changeAccount(newPassword, confirmPassword, oldPassword);
    }

    @Override
    protected final void onPostExecute(ResultBean2 result) {
        super.onPostExecute(result);
        // The dialog is dismissed only on failure; AccountInfoTask takes over on success. The result
        // is used even if the task was cancelled.
        if (result == null) {
            fragment.smsHelper.dismiss();
            AppUtils.showToast(fragment.context, "\u8bf7\u6c42\u65e0\u6570\u636e!");
        } else if (result.status == 0) {
            fragment.smsHelper.dismiss();
            AppUtils.showToast(fragment.context, result.message);
        } else {
            // AccountInfoTask closes the dialog that is left open here.
            new AccountInfoTask(fragment).execute();
        }
    }

}
