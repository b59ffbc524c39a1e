package com.bratevel.common.reader.fragment;

import com.bratevel.common.view.ShareDialogListener;

/**
 * Closes the share window once a share has been started.
 */
final class CodeShareListener implements ShareDialogListener {
	final CodeFragment1 fragment;

	CodeShareListener(CodeFragment1 fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onShareClick() {
		fragment.sharePopup.dismiss();
	}
}
