/*
 * When confirmed, setupDialog cancels the dialog and starts deleting the parent listener's item,
 * using that item's magazine id and the listener's list position.
 */
package com.bratevel.common.company.view;

import android.app.Dialog;
import android.content.Context;

import com.bratevel.common.popup.CommonDialog;

final class DeleteConfirmDialog2 extends CommonDialog {
	 final DeleteClickListener2 parent;
	
	DeleteConfirmDialog2(DeleteClickListener2 parent,
                                   Context context) {
        super(context);
        this.parent = parent;
    }

    @Override
    public final void setupDialog(Dialog dialog) {
    	  dialog.cancel();
    	  HudongListItemView.startDeleteItemTask(parent.item, parent.item.magazine.id, parent.position);
    }
}
