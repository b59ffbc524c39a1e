/*
 * Loads the owner's file information in the background for CultureCompanyContactFragment and binds
 * it to the fragment's contact view. The result is bound only when it is non-null and
 * ContactView.hasChildren accepts it.
 */
package com.bratevel.common.company;

import android.os.AsyncTask;

import com.bratevel.common.bean.DownloadInfo;
import com.bratevel.common.company.view.ContactView;

final class ContactLoadTask extends AsyncTask {
    final CultureCompanyContactFragment fragment;

    ContactLoadTask(CultureCompanyContactFragment companyContactFragment) {
        super();
        this.fragment = companyContactFragment;
    }

    @Override // android.os.AsyncTask
    protected final Object doInBackground(Object[] objArr) {
        return this.fragment.dbHelper.getOwnerFile();
    }

    @Override // android.os.AsyncTask
    protected final void onPostExecute(Object obj) {
        DownloadInfo pageInfo = (DownloadInfo) obj;
        super.onPostExecute(pageInfo);
        // The loading dialog closes before any result check, so it also closes on null.
        this.fragment.loadingDialog.dismiss();
        // A result without children is skipped, leaving whatever the contact view showed before.
        if (pageInfo == null || !ContactView.hasChildren(pageInfo)) {
            return;
        }
        this.fragment.contactView.bindTitle(pageInfo);
    }
}
