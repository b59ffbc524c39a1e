/*
 * Submits a password reset (account, verification code, new password) off the main thread and
 * handles the reply on the main thread. It first dismisses the fragment's progress dialog. It then
 * either shows a toast or, on success, closes the page and passes the account and new password to
 * onResetSuccess.
 */
package com.bratevel.common.reader.fragment;

import android.os.AsyncTask;

import com.bratevel.common.bean.ResultBean2;
import com.bratevel.common.util.AppUtils;
import com.bratevel.mobileforzhydnew.reader.R;

final class ForgetPwdTask extends AsyncTask<Void, Void, ResultBean2> {
    final String account;
    final String code;
    final String password;
    final UserForgetPwdFragment1 fragment;

    ForgetPwdTask(UserForgetPwdFragment1 fragment, String account, String code, String password) {
        super();
        this.fragment = fragment;
        this.account = account;
        this.code = code;
        this.password = password;
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected final ResultBean2 doInBackground(Void... params) {
        // Arguments go in the order account, code, password.
        return fragment.userManager.changePasswordFind(account, code, password);
    }

    @Override
    protected final void onPostExecute(ResultBean2 result) {
        super.onPostExecute(result);
        // The dialog is dismissed before the result is checked, so it closes on every reply.
        fragment.smsHelper.dismiss();
        if (!isCancelled()) {
            if (result == null) {
                // A null result means no data came back, and a string resource is shown.
                AppUtils.showToastByResId(fragment.context, R.string.tip_result_null_tip);
            } else if (result.status == 1) {
                // Only status 1 with success 1 counts as a reset. The page closes, then the new
                // credentials are handed on.
                if (result.success == 1) {
                    fragment.closeFragment();
                    fragment.onResetSuccess(account, password);
                    return;
                }
                AppUtils.showToast(fragment.context, result.message);
            } else {
                // Any status other than 1 shows the server message.
                AppUtils.showToast(fragment.context, result.message);
            }
        }
    }

}
