package com.bratevel.common.reader.fragment;

import android.view.View;

import com.bratevel.common.reader.fragment.callback.ReaderCallback;

/**
 * Pay dialog: uses a company card; the host opens the card input page.
 */
final class UseCardListener implements View.OnClickListener {
	final MagzineDetailFragment fragment;

	UseCardListener(MagzineDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.payDialog.cancel();
		if (fragment.iset != null) {
			((ReaderCallback) fragment.iset).showCardInput();
		}
	}
}
