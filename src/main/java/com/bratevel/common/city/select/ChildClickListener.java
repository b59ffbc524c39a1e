/*
 * Handles a tap on a child row in the search dialog's open group: it closes the dialog first, then
 * reports the chosen entry to the dialog's owner.
 */
package com.bratevel.common.city.select;

import android.view.View;

final class ChildClickListener implements View.OnClickListener {
	final CityEntry item;
	final GroupClickListener parent;

	ChildClickListener(GroupClickListener parent, CityEntry item) {
		this.parent = parent;
		this.item = item;
	}

	@Override
	public final void onClick(View view) {
		this.parent.adapter.owner.dialog.cancel();
		this.parent.adapter.owner.onCitySelected(this.item);
	}
}
