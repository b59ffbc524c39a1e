package com.bratevel.common.reader.fragment;

import android.view.View;

/**
 * The share button of CodeFragment: saves the QR code and opens the share window.
 */
final class ShareClickListener implements View.OnClickListener {
	final CodeFragment fragment;

	ShareClickListener(CodeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		CodeFragment.shareCode(fragment);
	}
}
