/*
 * Tapping a BottomSheet's dimmed overlay runs the sheet's animated hide.
 */
package com.bratevel.media.popup;

import android.view.View;

final class SheetOverlayClickListener implements View.OnClickListener {
	final BottomSheet sheet;

	SheetOverlayClickListener(BottomSheet sheet) {
		this.sheet = sheet;
	}

	@Override
	public final void onClick(View v) {
		sheet.hide();
	}
}
