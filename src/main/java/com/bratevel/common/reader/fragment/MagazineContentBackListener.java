package com.bratevel.common.reader.fragment;

import com.bratevel.common.view.ContentBackListener;

/**
 * The magazine home is shown again: its banner starts scrolling again.
 */
final class MagazineContentBackListener implements ContentBackListener {
	final MagazineFragment fragment;

	MagazineContentBackListener(MagazineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onContentBack() {
		if (fragment.listView != null) {
			fragment.listView.startBanner();
		}
	}
}
