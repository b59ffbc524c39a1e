/*
 * Handles a tap on one picker row: any row other than the selected one closes the panel, reports
 * its group and position to the ItemPickerListener, then becomes the selection and the list
 * redraws.
 */
package com.bratevel.media.popup;

import android.view.View;

final class ItemClickListener implements View.OnClickListener {
	final ItemPickerAdapter owner;

	final int position;

	ItemClickListener(ItemPickerAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		// Tapping the row already selected does nothing, and the panel stays open.
		if (owner.selectedIndex != position) {
			owner.owner.hide();
			owner.owner.listener.onItemSelected(owner.getItemBean(position), position);
			owner.selectedIndex = position;
			owner.notifyDataSetChanged();
		}
	}
}
