/*
 * Handles a click on the left cell of a magazine grid row. It passes the magazine's magazineId to
 * onMagazineClick when the adapter's useAlternateUrl is set, and its bookId otherwise.
 */
package com.bratevel.common.adapter;

import android.view.View;

import com.bratevel.common.bean.MagazineInfo;

/**
 * Left magazine click listener.
 */
final class LeftMagazineClickListener implements View.OnClickListener {

    final MagazineGridAdapter adapter;
    final MagazineInfo magazine;

    LeftMagazineClickListener(MagazineGridAdapter adapter, MagazineInfo magazine) {
        this.adapter = adapter;
        this.magazine = magazine;
    }

    @Override
    public final void onClick(View view) {
        String url = adapter.useAlternateUrl ? magazine.magazineId : magazine.bookId;
        adapter.onMagazineClick(url);
    }
}
