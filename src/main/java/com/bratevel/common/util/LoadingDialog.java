/*
 * Wraps a cancelable Dialog holding a RingView spinner. show starts the ring only when the dialog
 * was not already showing. Every close, whether through dismiss() or a back-press cancel, stops
 * the ring through LoadingDialogDismissListener.
 */
package com.bratevel.common.util;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.xlistview.view.RingView;

public final class LoadingDialog {
    public Dialog dialog;
    RingView ringView;

    public LoadingDialog(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.popupwindow_load, null);
        this.ringView = (RingView) view.findViewById(R.id.pw_loading_ringview);
        Dialog dialog = new Dialog(context, R.style.commondialog);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setOnDismissListener(new LoadingDialogDismissListener(this));
        this.dialog = dialog;
    }

    public final void show() {
        // The isShowing check keeps startLoading from running twice while the dialog is visible.
        if (this.dialog != null && !this.dialog.isShowing()) {
            this.dialog.show();
            this.ringView.startLoading();
        }

    }

    public final void dismiss() {
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }

    }
}
