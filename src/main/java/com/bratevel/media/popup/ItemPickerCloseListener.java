/*
 * Overlay tap on the picker: closes the panel at once and tells the ItemPickerListener it was
 * dismissed.
 */
package com.bratevel.media.popup;

import android.view.View;

final class ItemPickerCloseListener implements View.OnClickListener {
	final ItemPickerPanel owner;

	ItemPickerCloseListener(ItemPickerPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		owner.hide();
		owner.listener.onDismiss();
	}
}
