/*
 * Click handler for the reader's back button; each click closes the reader through exitReader,
 * with its slide-out animation.
 */
package com.bratevel.common.reader.pdf;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
	final MuPDFActivity activity;

	BackClickListener(MuPDFActivity a) {
		activity = a;
	}

	@Override
	public final void onClick(View v) {
		activity.exitReader();
	}
}
