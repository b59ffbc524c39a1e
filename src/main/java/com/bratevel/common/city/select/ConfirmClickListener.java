/*
 * Confirms the located city: when selectedCity is set it goes to selectRecentCity, otherwise the
 * click does nothing.
 */
package com.bratevel.common.city.select;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {
	final CitysActivity parent;

	ConfirmClickListener(CitysActivity activity) {
		this.parent = activity;
	}

	@Override
	public final void onClick(View view) {
		if (parent.selectedCity != null) {
			CitysActivity.selectRecentCity(this.parent, parent.selectedCity);
		}
	}
}
