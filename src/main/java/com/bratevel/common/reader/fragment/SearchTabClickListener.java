/*
 * Switches the search results between the magazine list and the book list when a tab button is
 * tapped. Only a tap on the tab that is not already shown has an effect. It recolours both
 * buttons, sets currentType and swaps the list adapter. It then restores the no-more-data flag
 * from the stored search result and shows or hides the empty view based on the chosen adapter.
 */
package com.bratevel.common.reader.fragment;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import com.bratevel.common.util.AppUtils;
import com.bratevel.mobileforzhydnew.reader.R;

final class SearchTabClickListener implements View.OnClickListener {
    final SearchResultFragment1 fragment;

    SearchTabClickListener(SearchResultFragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Defaults to true, so that with no stored result the list reports no more data.
        boolean isEmpty = true;
        switch (v.getId()) {
            case R.id.fr_search_mag_btn:
                // Tapping the tab that is already shown does nothing.
                if (!fragment.currentType.equals("mag")) {
                    // The chosen tab gets the theme colour and the other tab gets gray.
                    fragment.magButton.setTextColor(AppUtils.getThemeColor(fragment.context));
                    fragment.bookButton.setTextColor(ContextCompat.getColor(fragment.context, R.color.gray));
                    fragment.currentType = "mag";
                    fragment.listView.setAdapter(fragment.magAdapter);
                    if (fragment.searchResult != null) {
                        // Example: a stored magazineNextPage that is not empty gives false, so
                        // more pages can load.
                        isEmpty = TextUtils.isEmpty(fragment.searchResult.magazineNextPage);
                    }
                    fragment.listView.setNoMoreData(isEmpty);
                    // BaseAdapter.isEmpty means getCount is 0, so a null or empty item list shows
                    // the empty view.
                    if (fragment.magAdapter.isEmpty()) {
                        fragment.showEmptyView();
                        return;
                    } else {
                        fragment.hideEmptyView();
                        return;
                    }
                }
                return;
            case R.id.fr_search_book_btn:
                // Mirrors the magazine branch, using bookNextPage and bookAdapter.
                if (!fragment.currentType.equals("book")) {
                    fragment.bookButton.setTextColor(AppUtils.getThemeColor(fragment.context));
                    fragment.magButton.setTextColor(ContextCompat.getColor(fragment.context, R.color.gray));
                    fragment.currentType = "book";
                    fragment.listView.setAdapter(fragment.bookAdapter);
                    if (fragment.searchResult != null) {
                        isEmpty = TextUtils.isEmpty(fragment.searchResult.bookNextPage);
                    }
                    fragment.listView.setNoMoreData(isEmpty);
                    if (fragment.bookAdapter.isEmpty()) {
                        fragment.showEmptyView();
                        return;
                    } else {
                        fragment.hideEmptyView();
                        return;
                    }
                }
                return;
            default:
                return;
        }
    }

}
