/*
 * Stores the page overlay view passed to its constructor.
 */
package com.bratevel.common.reader.pdf;

import com.artifex.mupdfdemo.d;

final class OverlayHelper extends d {
	final PageOverlayView overlay;

	OverlayHelper(PageOverlayView view) {
		overlay = view;
	}
}
