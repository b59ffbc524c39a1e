package com.bratevel.common.reader.fragment;

import android.app.Dialog;
import android.content.Context;

import com.bratevel.common.popup.CommonDialog;

final class CategorySelectDialog extends CommonDialog {
    final CollectMagzineFragment fragment;
    final String categoryId;
    final int categoryIndex;

    CategorySelectDialog(CollectMagzineFragment fragment, Context context, int categoryIndex, String categoryId) {
        super(context);
        this.fragment = fragment;
        this.categoryIndex = categoryIndex;
        this.categoryId = categoryId;
    }

    @Override
    public final void setupDialog(Dialog dialog) {
        dialog.cancel();
        // pendingId takes the list index, while loadNext gets the category id. The banner helper
        // is reset before the removal request.
        fragment.pendingId = categoryIndex;
        fragment.bannerHelper.cancelTask();
        fragment.bannerHelper.loadNext(categoryId, "magazine", "favorite");
    }
}
