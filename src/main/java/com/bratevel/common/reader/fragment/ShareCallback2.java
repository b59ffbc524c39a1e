package com.bratevel.common.reader.fragment;

import com.bratevel.common.view.ShareDialogListener;

/**
 * Closes the share window once a share has been started.
 */
final class ShareCallback2 implements ShareDialogListener {
	final MagzineDetailFragment fragment;

	ShareCallback2(MagzineDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onShareClick() {
		fragment.sharePopup.dismiss();
	}
}
