/*
 * Delete confirmation for MyMsgFragment1. Confirming closes the dialog, stores the row index in
 * deletePosition, and sends the message id through bannerController with the "message" and
 * "favorite" arguments.
 */
package com.bratevel.common.reader.fragment;

import android.app.Dialog;
import android.content.Context;

import com.bratevel.common.popup.CommonDialog;

final class DeleteMsgDialog extends CommonDialog {
	@Override
	public final void setupDialog(final Dialog dialog) {
		dialog.cancel();
		// Set before loadNext, so the index is in place before any answer to this request.
		this.fragment.deletePosition = this.selection;
		fragment.bannerController.cancelTask();
		fragment.bannerController.loadNext(itemId, "message", "favorite");
	}

	DeleteMsgDialog(MyMsgFragment1 fragment, Context context, int selection, String itemId) {
		super(context);
		this.fragment = fragment;
		this.itemId = itemId;
		this.selection = selection;
	}

	final MyMsgFragment1 fragment;
	private final String itemId;
	private final int selection;
}
