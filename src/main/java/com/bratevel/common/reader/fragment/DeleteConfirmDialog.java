/*
 * Confirms deleting one message from MyMsgFragment. Confirming closes the dialog, records the row
 * in selectedIndex and starts the request through favoriteView with the message id.
 */
package com.bratevel.common.reader.fragment;

import android.app.Dialog;
import android.content.Context;

import com.bratevel.common.popup.CommonDialog;

/**
 * Confirms removing a message. The row goes once the server confirms (onBannerStateChanged
 * with 0).
 */
final class DeleteConfirmDialog extends CommonDialog {
	final MyMsgFragment fragment;
	private final int position;
	private final String msgId;

	DeleteConfirmDialog(MyMsgFragment fragment, Context context, int position, String msgId) {
		super(context);
		this.fragment = fragment;
		this.position = position;
		this.msgId = msgId;
	}

	@Override
	public final void setupDialog(Dialog dialog) {
		dialog.cancel();
		// Stored before the request starts, so it already names this row when the answer comes
		// back.
		fragment.selectedIndex = position;
		fragment.favoriteView.cancelTask();
		fragment.favoriteView.loadNext(msgId, "message", "favorite");
	}
}
