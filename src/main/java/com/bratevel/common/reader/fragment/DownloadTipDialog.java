package com.bratevel.common.reader.fragment;

import android.app.Dialog;
import android.content.Context;

import com.bratevel.common.popup.CommonDialog;

/**
 * Tells that downloads wait for Wi-Fi; its one button closes it.
 */
final class DownloadTipDialog extends CommonDialog {
	final MagzineDetailFragment fragment;

	DownloadTipDialog(MagzineDetailFragment fragment, Context context) {
		super(context);
		this.fragment = fragment;
	}

	@Override
	public final void setupDialog(Dialog dialog) {
		dialog.cancel();
	}
}
