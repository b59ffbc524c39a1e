/*
 * Loads a related list in the background and fills the fragment's adapters. Book mode uses the
 * book id; magazine mode uses the magazine id with sortType. In magazine mode a "list" load fills
 * overAdapter and shows or hides the other layout, then requests a "ranking" load, which appends
 * to likeAdapter. In book mode every load appends to likeAdapter.
 */
package com.bratevel.common.reader.fragment;

import android.os.AsyncTask;

import com.bratevel.common.bean.ListInfo;

final class RecommendListTask extends AsyncTask {

    final MagzineDetailFragment1 fragment;
    final String sortType;

    RecommendListTask(MagzineDetailFragment1 fragment,
                      String sortType) {
        this.fragment = fragment;
        this.sortType = sortType;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        // The id and endpoint are chosen by isMag; only the magazine request uses the magazine's
        // own id.
        if (!fragment.isMag) {
            return fragment.appData.getMagazineListAlt(
                    fragment.magazine.bookId,
                    sortType,
                    "http://api.reader.example/v1/book/related");
        }
        return fragment.appData.getMagazineList(
                fragment.magazine.magazineId, sortType,
                "http://api.reader.example/v1/magazine/sortinfo");
    }

    @Override
    protected final void onPostExecute(Object result) {
        final ListInfo listInfo = (ListInfo) result;
        super.onPostExecute(listInfo);
        if (!this.isCancelled()) {
            if (fragment.isMag) {
                if ("list".equals(sortType)) {
                    if (listInfo != null
                            && listInfo.items != null
                            && listInfo.items.size() != 0) {
                        MagzineDetailFragment1.showOtherLayout(
                                fragment, true);
                        fragment.overAdapter.setItems(listInfo.items);
                    } else {
                        MagzineDetailFragment1.showOtherLayout(
                                fragment, false);
                    }
                    // The ranking list is requested next whether or not this list was empty.
                    fragment.loadListType("ranking");
                } else if ("ranking".equals(sortType)) {
                    if (listInfo != null
                            && listInfo.items != null
                            && listInfo.items.size() != 0) {
                        fragment.setLikeVisible(true);
                        // Rows are appended rather than replaced, so likeAdapter keeps the rows it
                        // already had.
                        fragment.likeAdapter.appendItems(listInfo.items);
                    } else {
                        fragment.setLikeVisible(false);
                    }
                }
            } else if (listInfo != null
                    && listInfo.items != null
                    && listInfo.items.size() != 0) {
                fragment.setLikeVisible(true);
                // Book mode shows the like section and appends to it for any sortType that returns
                // items.
                fragment.likeAdapter.appendItems(listInfo.items);
            } else {
                fragment.setLikeVisible(false);
            }
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }
}
