/*
 * Holds the title and picture views of one list row so MagazineListAdapter can reuse a row view.
 */
package com.bratevel.common.reader.fragment;

import android.widget.ImageView;
import android.widget.TextView;

final class ListItemHolder {

    TextView titleView;
    ImageView picView;
}
