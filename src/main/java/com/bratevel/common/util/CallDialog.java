/*
 * A confirmation dialog that places a phone call to the number it was built with, created by
 * AppUtils.showCallDialog. setupDialog cancels the given dialog, starts the call through context2,
 * and turns any failure into a toast.
 */
package com.bratevel.common.util;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.bratevel.common.popup.CommonDialog;

/**
 * 拨打电话确认弹窗
 */
final class CallDialog extends CommonDialog {

    final String phoneNumber;
    final Context context2;

    CallDialog(Context context, String phoneNumber, Context context2) {
        super(context);
        this.phoneNumber = phoneNumber;
        this.context2 = context2;
    }

    @Override
    public final void setupDialog(Dialog builder) {
        builder.cancel();
        try {
            // ACTION_CALL dials at once without opening the dialer and needs the CALL_PHONE
            // permission; a missing permission or handler ends in the catch.
            Intent intent = new Intent("android.intent.action.CALL",
                    Uri.parse((new StringBuilder("tel:")).append(phoneNumber).toString()));
            CallDialog.this.context2.startActivity(intent);
        } catch (Exception e) {
            AppUtils.showToast(CallDialog.this.context2, "拨打出错了");
        }
    }

}
