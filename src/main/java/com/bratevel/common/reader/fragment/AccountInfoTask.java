/*
 * Loads the user profile off the main thread and handles it on the main thread after an account
 * change. ModifyAccountTask starts it after a successful change, so on that path it is the step
 * that closes the shared progress dialog (smsHelper). A valid profile is saved to preferences and
 * then the fragment's callback is told to retry.
 */
package com.bratevel.common.reader.fragment;

import android.os.AsyncTask;
import android.widget.Toast;

import com.bratevel.common.bean.UserInfo;
import com.bratevel.common.popup.ErrorTipDialog;
import com.bratevel.common.reader.fragment.callback.RetryCallback;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppUtils;

final class AccountInfoTask extends AsyncTask<Void, Void, UserInfo> {
    final UserModifyAccountFragment1 fragment;

    AccountInfoTask(UserModifyAccountFragment1 fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    protected final UserInfo doInBackground(Void... params) {
        return fragment.userManager.getProfile();
    }

    @Override
    protected final void onPostExecute(UserInfo userInfo) {
        super.onPostExecute(userInfo);
        // The dialog is dismissed before any check, so it closes on every outcome, including a
        // null profile.
        fragment.smsHelper.dismiss();
        if (!isCancelled()) {
            if (userInfo == null) {
                AppUtils.showToast(fragment.context, "\u4fe1\u606f\u83b7\u53d6\u5931\u8d25");
                return;
            }
            ErrorTipDialog errorTipDialog = new ErrorTipDialog(fragment.context);
            // When showErrorTip returns true nothing more is done here; only a false return goes
            // on to check the account.
            if (!errorTipDialog.showErrorTip(userInfo.message, userInfo.status)) {
                // A non-null accountId counts as success; without one the server message is shown
                // instead.
                if (userInfo.accountId != null) {
                    AppPrefs.saveUserInfo(fragment.context, userInfo);
                    // Duration 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(fragment.context, "\u66f4\u6362\u5e10\u53f7\u6210\u529f", 0).show();
                    UserModifyAccountFragment1 userModifyAccountFragment1 = fragment;
                    // callback is cast to RetryCallback; with no callback set, the saved profile
                    // and the toast are the only effects.
                    if (userModifyAccountFragment1.callback != null) {
                        ((RetryCallback) userModifyAccountFragment1.callback).onRetry();
                        return;
                    }
                    return;
                }
                AppUtils.showToast(fragment.context, userInfo.message);
            }
        }
    }

}
