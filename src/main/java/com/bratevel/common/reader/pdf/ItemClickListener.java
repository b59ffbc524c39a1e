/*
 * Handles taps in the page preview list. A tap on the already selected position does nothing; any
 * other tap moves the main page view there, moves the preview selection and recentres the list.
 */
package com.bratevel.common.reader.pdf;

import android.view.View;
import android.widget.AdapterView;

final class ItemClickListener implements AdapterView.OnItemClickListener {
	final MuPDFActivity activity;

	ItemClickListener(MuPDFActivity a) {
		activity = a;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (activity.pageAdapter.getSelectedPage() == position)
			return;
		activity.overlayView.setCurrentPage(position);
		activity.pageAdapter.setSelectedPage(position);
		activity.scrollToPage(position);
	}
}
