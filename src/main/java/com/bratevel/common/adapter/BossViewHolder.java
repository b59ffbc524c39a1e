/*
 * Caches the three views of one boss row so BossListAdapter.getView can rebind a recycled row
 * without looking them up again.
 */
package com.bratevel.common.adapter;

import android.widget.TextView;

import com.bratevel.common.view.CircleImageView;

/**
 * ViewHolder for boss list items.
 */
final class BossViewHolder {
    CircleImageView headView;
    TextView nameView;
    TextView positionView;
    final BossListAdapter adapter;

    BossViewHolder(BossListAdapter adapter) {
        this.adapter = adapter;
    }
}
