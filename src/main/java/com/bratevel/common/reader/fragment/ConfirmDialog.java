package com.bratevel.common.reader.fragment;

import android.app.Dialog;
import android.content.Context;

import com.bratevel.common.popup.CommonDialog;

/**
 * Confirm dialog: its setupDialog closes the dialog, then starts the push-to-boss task for the task's
 * fragment.
 */
final class ConfirmDialog extends CommonDialog {

    final PurchaseCheckTask task;

    ConfirmDialog(PurchaseCheckTask task, Context contextx) {
        super(contextx);
        this.task = task;
    }

    @Override
    public final void setupDialog(Dialog dialog) {
        dialog.cancel();
        MagzineDetailFragment1.startCommentTask(task.fragment);
    }
}
