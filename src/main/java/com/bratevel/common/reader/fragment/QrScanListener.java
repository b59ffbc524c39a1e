package com.bratevel.common.reader.fragment;

import android.view.View;

import com.bratevel.common.util.ActivityNavigator;

/**
 * Scans a company card's QR code; the card number comes back with request code 84.
 */
final class QrScanListener implements View.OnClickListener {
	final CompanyCardInputFragment fragment;

	QrScanListener(CompanyCardInputFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		ActivityNavigator.openCapture(fragment.act, 84, 2);
	}
}
