/*
 * Closes the city selection screen by finishing the activity when the bound view is clicked.
 */
package com.bratevel.common.city.select;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
	final CitysActivity parent;

	CloseClickListener(CitysActivity parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(View view) {
		this.parent.finish();
	}
}
