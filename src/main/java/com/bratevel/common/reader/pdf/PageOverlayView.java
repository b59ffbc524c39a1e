/*
 * Page view that sends its callbacks on to the activity. A finished render hides the placeholder
 * image, a page load requests that page's preview, and scrolling hides the menu. onPageRendered
 * toggles the menu; when the menu opens, the current page is selected in the preview list and
 * centred.
 */
package com.bratevel.common.reader.pdf;

import android.content.Context;
import android.view.View;

import com.bratevel.view.mupdf.PageFlipView;

final class PageOverlayView extends PageFlipView {
	final MuPDFActivity activity;

	PageOverlayView(MuPDFActivity act, Context context) {
		super(context);
		activity = act;
	}

	@Override
	public final void onRenderComplete() {
		activity.emptyImageView.setVisibility(View.GONE);
	}

	@Override
	public final void onPageLoad(int position) {
		activity.pageAdapter.requestPage(position);
	}

	@Override
	public final void onPageScrolled() {
		activity.hideMenu();
	}

	@Override
	public final void onPageRendered() {
		if (activity.isMenuVisible()) {
			activity.hideMenu();
		} else {
			activity.menuVisible = true;
			activity.mainMenu.setVisibility(View.VISIBLE);
			int page = activity.getCurrentPage();
			activity.pageAdapter.setSelectedPage(page);
			activity.scrollToPage(page);
		}
	}

	@Override
	public final void onPageIdle() {
		new OverlayHelper(this);
	}
}
