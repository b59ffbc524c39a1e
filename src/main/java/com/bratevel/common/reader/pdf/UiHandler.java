/*
 * Handler created with the activity. Any message, whatever its code, moves the page view to
 * activity.currentPage.
 */
package com.bratevel.common.reader.pdf;

import android.os.Handler;
import android.os.Message;

final class UiHandler extends Handler {
	final MuPDFActivity activity;

	UiHandler(MuPDFActivity act) {
		activity = act;
	}

	@Override
	public final void handleMessage(Message msg) {
		activity.overlayView.setCurrentPage(activity.currentPage);
	}
}
