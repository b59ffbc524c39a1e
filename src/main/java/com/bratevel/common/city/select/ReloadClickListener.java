package com.bratevel.common.city.select;

import android.view.View;

/**
 * Starts a fresh load of the city list on click.
 */
final class ReloadClickListener implements View.OnClickListener {
	final CitysActivity parent;

	ReloadClickListener(CitysActivity activity) {
		this.parent = activity;
	}

	@Override
	public final void onClick(View view) {
		CitysActivity.reloadCitys(this.parent);
	}
}
