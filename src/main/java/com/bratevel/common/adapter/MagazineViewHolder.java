/*
 * Caches the container, cover, title and date views of both cells of a magazine grid row, so
 * MagazineGridAdapter.getView can rebind a recycled row without new lookups.
 */
package com.bratevel.common.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * ViewHolder for magazine grid items (two magazines per row).
 */
final class MagazineViewHolder {
    View leftContainer;
    ImageView leftImage;
    TextView leftName;
    TextView leftDate;
    View rightContainer;
    ImageView rightImage;
    TextView rightName;
    TextView rightDate;
    final MagazineGridAdapter adapter;

    MagazineViewHolder(MagazineGridAdapter adapter) {
        this.adapter = adapter;
    }
}
