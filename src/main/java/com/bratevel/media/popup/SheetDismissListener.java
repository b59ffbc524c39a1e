/*
 * Turns a dismiss call on a BottomSheet's window into that sheet's animated hide.
 */
package com.bratevel.media.popup;

final class SheetDismissListener implements DismissListener {
	final BottomSheet sheet;

	SheetDismissListener(BottomSheet sheet) {
		this.sheet = sheet;
	}

	@Override
	public final void onDismiss() {
		sheet.hide();
	}
}
