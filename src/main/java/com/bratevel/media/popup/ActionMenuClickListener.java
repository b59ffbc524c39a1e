/*
 * Maps a click on one of the menu's views, by its id, to the matching ActionMenuListener callback
 * and then closes the menu.
 */
package com.bratevel.media.popup;

import android.view.View;

import com.bratevel.ids.ViewIds;

final class ActionMenuClickListener implements View.OnClickListener {
	final ActionMenu menu;

	ActionMenuClickListener(ActionMenu menu) {
		this.menu = menu;
	}

	@Override
	public final void onClick(View view) {
		int viewId = view.getId();

		// An option click reports to the listener first and then closes the menu at once through
		// dismiss, with no slide-out.
		if (viewId == ViewIds.first_option) {
			menu.listener.onFirstOption();
			menu.dismiss();

		} else if (viewId == ViewIds.second_option) {
			menu.listener.onSecondOption();
			menu.dismiss();

		} else if (viewId == ViewIds.third_option) {
			menu.listener.onThirdOption();
			menu.dismiss();

		} else if (viewId == ViewIds.dismiss) {
			// The dismiss view uses the animated hide instead; ids matching no branch are ignored.
			menu.hide();
		}
	}
}
