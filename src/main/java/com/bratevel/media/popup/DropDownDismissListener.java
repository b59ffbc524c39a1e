/*
 * Turns a dismiss call on a DropDownPanel's window into that panel's animated hide.
 */
package com.bratevel.media.popup;

final class DropDownDismissListener implements DismissListener {
	final DropDownPanel sheet;

	DropDownDismissListener(DropDownPanel sheet) {
		this.sheet = sheet;
	}

	@Override
	public final void onDismiss() {
		sheet.hide();
	}
}
