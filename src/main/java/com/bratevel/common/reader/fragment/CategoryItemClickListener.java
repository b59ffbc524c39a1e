/*
 * Click listener for one search-result row; it sends the row's id and the adapter's link mode to
 * the fragment's callback.
 */
package com.bratevel.common.reader.fragment;

import android.view.View;

import com.bratevel.common.bean.MagazineInfo;
import com.bratevel.common.reader.fragment.callback.ToggleItemCallback;

final class CategoryItemClickListener implements View.OnClickListener {
    final CategoryAdapter2 adapter;
    final MagazineInfo item;

    CategoryItemClickListener(CategoryAdapter2 adapter, MagazineInfo item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // Example: with useFirstLink true, magazineId is sent with true; with false, bookId is
        // sent with false.
        String firstUrl = adapter.useFirstLink ? item.magazineId : item.bookId;
        boolean useFirst = adapter.useFirstLink;
        SearchResultFragment1 searchResultFragment1 = adapter.fragment;
        String str = firstUrl;
        boolean z = useFirst;
        // callback is cast to ToggleItemCallback; when none is set, the tap does nothing.
        if (searchResultFragment1.callback != null) {
            ((ToggleItemCallback) searchResultFragment1.callback).onChecked(str, z);
        }
    }

}
