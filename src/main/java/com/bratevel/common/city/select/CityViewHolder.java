/*
 * Caches a row's text view so getView avoids repeated lookups.
 */
package com.bratevel.common.city.select;

import android.widget.TextView;

final class CityViewHolder {
    TextView textView;
}
