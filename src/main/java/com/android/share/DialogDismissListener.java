/*
 * Attached by LoadingDialog to its dialog; holds the owning LoadingDialog, and its dismiss
 * callback takes no action.
 */
package com.android.share;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnDismissListener {
    final LoadingDialog loadingDialog;

    DialogDismissListener(LoadingDialog loadingDialog) {
        this.loadingDialog = loadingDialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
    }
}
