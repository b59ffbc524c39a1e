package com.bratevel.common.reader.fragment;

import com.bratevel.common.view.ShareDialogListener;

/**
 * Closes the share window once a share has been started.
 */
final class ShareCallback implements ShareDialogListener {
	final CodeFragment fragment;

	ShareCallback(CodeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onShareClick() {
		fragment.shareDialog.dismiss();
	}
}
