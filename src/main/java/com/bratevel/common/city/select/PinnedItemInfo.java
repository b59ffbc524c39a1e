/*
 * Holds the pinned header's view, its adapter position and item id.
 */
package com.bratevel.common.city.select;

import android.view.View;

final class PinnedItemInfo {
    public long itemId;
    public int position;
    public View view;
}
