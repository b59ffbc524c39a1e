/*
 * Opens the document, then posts PageRenderTask to the activity's handler to build the UI. If the
 * stored read flag is set, logKeyFlag runs before the open. A failed open is retried once after
 * another logKeyFlag call, and core may still end up null.
 */
package com.bratevel.common.reader.pdf;

import com.bratevel.common.log.LogUtil;
import com.bratevel.view.mupdf.PrefUtils;

final class OpenDocumentTask implements Runnable {
	final MuPDFActivity activity;

	OpenDocumentTask(MuPDFActivity act) {
		activity = act;
	}

	@Override
	public final void run() {
		boolean isRead = PrefUtils.loadBoolean(activity, activity.magId);
		if (isRead) {
			activity.logKeyFlag(activity.path);
		}
		activity.core = activity.createCore(activity.path);
		if (activity.core == null) {
			activity.logKeyFlag(activity.path);
			activity.core = activity.createCore(activity.path);
		}
		LogUtil.error("mg", "core: " + activity.core);
		activity.handler.post(new PageRenderTask(this));
	}
}
