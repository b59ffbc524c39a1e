package com.bratevel.common.reader.fragment;

import android.os.Handler;
import android.os.Message;

/**
 * Sets the page up once its view exists.
 */
final class QrCodeHandler extends Handler {
	final CodeFragment fragment;

	QrCodeHandler(CodeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void handleMessage(Message msg) {
		CodeFragment.initViews(fragment);
	}
}
