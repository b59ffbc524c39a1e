package com.bratevel.common.reader.fragment;

import android.view.View;

/**
 * Pay dialog: closes it.
 */
final class CancelPayListener implements View.OnClickListener {
	final MagzineDetailFragment fragment;

	CancelPayListener(MagzineDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.payDialog.cancel();
	}
}
