/*
 * Dialog that places a phone call to the number held in the value_call string resource when its
 * setup hook runs.
 */
package com.bratevel.common.reader.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.bratevel.common.popup.CommonDialog;
import com.bratevel.common.util.AppUtils;
import com.bratevel.mobileforzhydnew.reader.R;

final class CallDialogListener extends CommonDialog {
    final UserForgetPwdFragment1 fragment;

    CallDialogListener(UserForgetPwdFragment1 fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public final void setupDialog(Dialog dialog) {
        // The dialog is cancelled before the call starts, so it closes even when starting the call
        // fails.
        dialog.cancel();
        // Starting ACTION_CALL can throw, for example when no activity handles it or the call
        // permission is missing; any exception is caught and shown as a toast.
        try {
            fragment.startActivity(
                    new Intent("android.intent.action.CALL", Uri.parse(fragment.getResources().getString(R.string.value_call))));
        } catch (Exception e) {
            AppUtils.showToast(fragment.context, "");
        }
    }

}
