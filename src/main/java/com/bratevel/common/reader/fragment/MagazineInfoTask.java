/*
 * Loads the article list for fragment.magazine's magazineId in the background. When the list has
 * items it shows the article layout and hands the list to muluView; otherwise it hides the layout.
 * doInBackground reads fragment.magazine without a check, so it must be set before execute.
 */
package com.bratevel.common.reader.fragment;

import android.os.AsyncTask;

import com.bratevel.common.bean.SubjectInfo;

final class MagazineInfoTask extends AsyncTask {

    final MagzineDetailFragment1 fragment;

    MagazineInfoTask(MagzineDetailFragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return fragment.appData.getArticleList(fragment.magazine.magazineId);
    }

    @Override
    protected final void onPostExecute(Object result) {
        final SubjectInfo subjectInfo = (SubjectInfo) result;
        super.onPostExecute(subjectInfo);
        if (!this.isCancelled()) {
            if (subjectInfo != null
                    && subjectInfo.items != null
                    && subjectInfo.items.size() != 0) {
                MagzineDetailFragment1.showJxLayout(fragment, true);
                // The free flag is true only when freeFlag equals the string "1"; a null flag
                // gives false.
                fragment.muluView.setData(subjectInfo,
                        "1".equals(fragment.magazine.freeFlag), fragment.magazine.magazineId);
            } else {
                MagzineDetailFragment1.showJxLayout(fragment,
                        false);
            }
        } else {
            // A cancelled task also hides the layout.
            MagzineDetailFragment1.showJxLayout(fragment, false);
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }
}
