/*
 * Tap handler created for each bound row by MagazineCategoryAdapter. It reaches the fragment
 * through the adapter's field and passes the row's magazineId to onDelete.
 */
package com.bratevel.common.reader.fragment;

import android.view.View;

import com.bratevel.common.bean.MagazineInfo;

final class CategoryClickListener implements View.OnClickListener {
    final MagazineCategoryAdapter adapter;
    final MagazineInfo item;

    CategoryClickListener(MagazineCategoryAdapter adapter, MagazineInfo item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        adapter.fragment.onDelete(item.magazineId);
    }
}
