/*
 * Cancel-button click handler that dismisses its dialog first, then calls onCancel only when a
 * callback was given; with a null callback it just closes the dialog.
 */
package com.bratevel.common.util;

import android.app.Dialog;
import android.view.View;

final class DialogCancelListener implements View.OnClickListener {
    final Dialog dialog;
    final DialogActionCallback callback;

    DialogCancelListener(Dialog dialog, DialogActionCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
        if (this.callback != null) {
            this.callback.onCancel();
        }

    }
}
