package com.bratevel.common.reader.fragment;

import com.bratevel.common.view.ShareDialogListener;

/**
 * Closes the reader's "more" panel once the article share has been started from it.
 */
final class MorePanelArticleListener implements ShareDialogListener {
	final ReaderFragment fragment;

	MorePanelArticleListener(ReaderFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onShareClick() {
		fragment.dismissBrightnessWindow();
	}
}
