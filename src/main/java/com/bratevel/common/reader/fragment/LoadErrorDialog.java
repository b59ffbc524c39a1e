/*
 * One-button tip dialog that LoadInformationTask shows. Its confirm action only closes the dialog,
 * and the task reference is just kept from construction.
 */
package com.bratevel.common.reader.fragment;

import android.app.Dialog;
import android.content.Context;

import com.bratevel.common.popup.CommonDialog;

final class LoadErrorDialog extends CommonDialog {
    final LoadInformationTask task;

    LoadErrorDialog(LoadInformationTask task, Context context) {
        super(context);
        this.task = task;
    }

    @Override
    public final void setupDialog(Dialog dialog) {
        dialog.cancel();
    }
}
