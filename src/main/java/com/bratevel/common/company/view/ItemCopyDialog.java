/*
 * When confirmed, setupDialog cancels the dialog and starts a comment delete task for the item,
 * passing the string given at construction.
 */
package com.bratevel.common.company.view;

import android.app.Dialog;
import android.content.Context;

import com.bratevel.common.popup.CommonDialog;

final class ItemCopyDialog extends CommonDialog {
        final HudongListItemView item;
        final String url;

    ItemCopyDialog(HudongListItemView item, Context context, String str) {
        super(context);
        this.item = item;
        url = str;
    }

    @Override
    public final void setupDialog(Dialog dialog) {
        dialog.cancel();
        HudongListItemView.startDeleteCommentTask(item, url);
    }
}
