package com.bratevel.common.company;

import android.app.Dialog;
import android.content.Context;

import com.bratevel.common.popup.CommonDialog;

final class DeleteConfirmDialog extends CommonDialog {
    final CultureHudongDetailCommentFragment fragment;
    final String commentId;

    DeleteConfirmDialog(CultureHudongDetailCommentFragment fragment, Context context, String str) {
        super(context);
        this.fragment = fragment;
        this.commentId = str;
    }

    /**
     * The dialog is cancelled first, and then the stored comment id goes to the fragment's
     * deleteComment.
     */
    @Override // com.bratevel.common.popup.CommonDialog
    public final void setupDialog(Dialog dialog) {
        dialog.cancel();
        CultureHudongDetailCommentFragment.deleteComment(this.fragment, this.commentId);
    }
}
