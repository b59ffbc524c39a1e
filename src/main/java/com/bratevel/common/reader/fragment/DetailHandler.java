package com.bratevel.common.reader.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Once the texts are laid out: the expand button shows only when the intro has six or more lines.
 */
final class DetailHandler extends Handler {
	final MagzineDetailFragment fragment;

	DetailHandler(MagzineDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void handleMessage(Message msg) {
		fragment.openIntroButton.setVisibility(fragment.introView.getLineCount() < 6 ? View.GONE : View.VISIBLE);
	}
}
