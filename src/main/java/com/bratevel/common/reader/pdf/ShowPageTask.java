/*
 * Delayed retry from scrollToPage: it makes the preview list visible again and recentres it on the
 * stored page index.
 */
package com.bratevel.common.reader.pdf;

import android.view.View;

final class ShowPageTask implements Runnable {
	final MuPDFActivity activity;
	final int pageIndex;

	ShowPageTask(MuPDFActivity a, int p) {
		activity = a;
		pageIndex = p;
	}

	@Override
	public final void run() {
		activity.pageList.setVisibility(View.VISIBLE);
		activity.scrollToPage(pageIndex);
	}
}
