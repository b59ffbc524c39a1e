/*
 * Confirmation dialog for CompanyCardInputFragment1. Confirming closes the dialog and starts a
 * direct phone call to the number in the value_call string resource.
 */
package com.bratevel.common.reader.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.bratevel.common.popup.CommonDialog;
import com.bratevel.common.util.AppUtils;
import com.bratevel.mobileforzhydnew.reader.R;

final class CallConfirmDialog extends CommonDialog {
    final CompanyCardInputFragment1 fragment;

    CallConfirmDialog(CompanyCardInputFragment1 fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public final void setupDialog(Dialog dialog) {
        dialog.cancel();
        // Any exception from building or starting the ACTION_CALL intent is caught and ends in a
        // toast instead of a call.
        try {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(fragment.getResources().getString(R.string.value_call)));
            fragment.startActivity(intent);
        } catch (Exception e) {
            AppUtils.showToast(fragment.activity, "");
        }
    }
}
