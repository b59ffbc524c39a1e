/*
 * Confirmation dialog for deleting a HudongListItemView2 item. When the button is pressed, it
 * closes itself and then starts the delete task with the item's magazine id and the listener's
 * mode.
 */
package com.bratevel.common.company.view;

import android.app.Dialog;
import android.content.Context;

import com.bratevel.common.popup.CommonDialog;

final class DeleteConfirmDialog extends CommonDialog {
	final DeleteClickListener owner;

	DeleteConfirmDialog(DeleteClickListener owner, Context context) {
		super(context);
		this.owner = owner;
	}

	/**
	 * 点击按钮
	 */
	@Override
	public final void setupDialog(Dialog dialog) {
		dialog.cancel();
		HudongListItemView2.startDeleteItemTask(this.owner.view, this.owner.view.magazine.id, this.owner.mode);
	}
}
