/*
 * Long-press handler for a magazine row that opens the fragment's popup options with the row's
 * magazineId and list position. Returning true consumes the press, so no click follows it.
 */
package com.bratevel.common.reader.fragment;

import android.view.View;

import com.bratevel.common.bean.MagazineInfo;

final class CategoryLongClickListener implements View.OnLongClickListener {
    final MagazineCategoryAdapter adapter;
    final MagazineInfo item;
    final int position;

    CategoryLongClickListener(MagazineCategoryAdapter adapter, MagazineInfo item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View view) {
        adapter.fragment.showPopupOptions(item.magazineId, position);
        return true;
    }
}
