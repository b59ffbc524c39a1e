package com.bratevel.common.reader;

import com.bratevel.common.view.ShareDialogListener;

final class InvitationCallback implements ShareDialogListener {
	final InvitationActivity activity;
	InvitationCallback(InvitationActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onShareClick() {
		activity.shareDialog.dismiss();
	}
}
