/*
 * Confirm-button click handler that dismisses its dialog first, then calls onConfirm only when a
 * callback was given; with a null callback it just closes the dialog.
 */
package com.bratevel.common.util;

import android.app.Dialog;
import android.view.View;

final class DialogConfirmListener implements View.OnClickListener {
    final Dialog dialog;
    final DialogActionCallback callback;

    DialogConfirmListener(Dialog dialog, DialogActionCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
        if (this.callback != null) {
            this.callback.onConfirm();
        }

    }
}
