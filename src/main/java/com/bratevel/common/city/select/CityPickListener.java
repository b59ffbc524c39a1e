/*
 * Click handler for the first row of an expanded city group: it selects that group's own city
 * through CitysActivity.selectCity.
 */
package com.bratevel.common.city.select;

import android.view.View;

final class CityPickListener implements View.OnClickListener {
	final CityItemClickListener2 parent;
	final CityBean city;

	CityPickListener(CityItemClickListener2 listener, CityBean city) {
		this.parent = listener;
		this.city = city;
	}

	@Override
	public final void onClick(View v) {
		CitysActivity.selectCity(parent.adapter.activity, this.city);
	}
}
