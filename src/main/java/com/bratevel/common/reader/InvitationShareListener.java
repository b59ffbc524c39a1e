/*
 * Share-dialog listener for InvitationActivity: a click on a share option only dismisses the
 * dialog, doing nothing else with the choice.
 */
package com.bratevel.common.reader;

import com.bratevel.common.view.ShareDialogListener;

final class InvitationShareListener implements ShareDialogListener {
	final InvitationActivity activity;
	InvitationShareListener(InvitationActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onShareClick() {
		activity.shareDialog.dismiss();
	}
}
