/*
 * Adapter contract that lets each position report whether it is a pinned header.
 */
package com.bratevel.common.city.select;

import android.widget.ListAdapter;

public abstract interface PinnedSectionListAdapter extends ListAdapter {

    public abstract boolean isItemPinned(int position);
}
