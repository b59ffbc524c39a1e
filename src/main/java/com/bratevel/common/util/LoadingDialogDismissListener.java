/*
 * Dismiss listener that stops the owning LoadingDialog's ring animation whenever its dialog
 * closes, whether through dismiss() or a user cancel.
 */
package com.bratevel.common.util;

import android.content.DialogInterface;

final class LoadingDialogDismissListener implements DialogInterface.OnDismissListener {
    final LoadingDialog loadingDialog;

    LoadingDialogDismissListener(LoadingDialog loadingDialog) {
        this.loadingDialog = loadingDialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        this.loadingDialog.ringView.stopLoading();
    }
}
