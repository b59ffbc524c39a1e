/*
 * Shared holder for both row types: headers fill headerTitle, city rows fill groupTitle, and each
 * has its own childContainer.
 */
package com.bratevel.common.city.select;

import android.widget.LinearLayout;
import android.widget.TextView;

final class CityViewHolder2 {

	TextView headerTitle;
	TextView groupTitle;
	LinearLayout childContainer;
	final CityListAdapter2 adapter;

	CityViewHolder2(CityListAdapter2 adapter) {
		this.adapter = adapter;
	}
}
