/*
 * Holds only the activity and forwards each click to CitysActivity.showSearchDialog with it.
 */
package com.bratevel.common.city.select;

import android.view.View;

/**
 * Opens the city search dialog on click.
 */
final class ReloadClickListener implements View.OnClickListener {
	final CitysActivity parent;

	ReloadClickListener(CitysActivity activity) {
		this.parent = activity;
	}

	@Override
	public final void onClick(View view) {
		CitysActivity.showSearchDialog(this.parent);
	}
}
