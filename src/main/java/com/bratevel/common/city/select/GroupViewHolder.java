/*
 * Caches a search row's title and the container its children fill.
 */
package com.bratevel.common.city.select;

import android.widget.LinearLayout;
import android.widget.TextView;

final class GroupViewHolder {
	TextView title;
	LinearLayout childContainer;
}
