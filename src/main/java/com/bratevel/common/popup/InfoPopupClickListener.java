/*
 * Handles taps in InfoPopupWindow. Copy calls onCopy, and delete passes the stored message and
 * code to onDelete. Every tap then dismisses the popup, including when the listener is null.
 */
package com.bratevel.common.popup;

import android.view.View;

import com.bratevel.mobileforzhydnew.reader.R;

final class InfoPopupClickListener implements android.view.View.OnClickListener {

	final InfoPopupWindow owner;

	InfoPopupClickListener(InfoPopupWindow infopopupwindow) {
		owner = infopopupwindow;
	}

	public final void onClick(View view) {
		switch (view.getId()) {
		default:
			break;

		case R.id.pw_show_info_msg_copy_tv:
			if (owner.listener != null)
				owner.listener.onCopy();
			break;

		case R.id.pw_show_info_msg_delete_tv:
			if (owner.listener != null)
				owner.listener.onDelete(owner.message, owner.messageCode);
			break;
		}
		owner.dismiss();
	}
}
