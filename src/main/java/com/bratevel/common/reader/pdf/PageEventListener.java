/*
 * Receives callbacks from the preview cache for the activity. Every rendered slot is applied to
 * the main page view, but it is bound into the preview adapter only when a tag is present and the
 * position is inside the list's visible range. Size reports are posted to the activity handler,
 * where PointUpdateTask passes them to the adapter.
 */
package com.bratevel.common.reader.pdf;

import android.graphics.Point;

import com.bratevel.common.page.cache.PageSlot;
import com.bratevel.common.page.cache.PreviewListener;

final class PageEventListener implements PreviewListener {
	final MuPDFActivity activity;

	PageEventListener(MuPDFActivity a) {
		activity = a;
	}

	@Override
	public final void onPageRendered(int position, PageSlot slot, Object tag) {
		int start = activity.pageList.getFirstVisiblePosition();
		int end = activity.pageList.getLastVisiblePosition();
		if (tag != null && position >= start && position <= end) {
			activity.pageAdapter.bindPage(position, slot, tag);
		}
		activity.overlayView.applyPatch(position, slot);
	}

	@Override
	public final void onSizeReady(Point size) {
		activity.handler.post(new PointUpdateTask(this, size));
	}
}
