/*
 * Confirmation dialog for InformationFragment that reloads the fragment's list for its categoryId,
 * passing the given id, whichever way the dialog closes. Cancelling only drops the shared last
 * location before the reload.
 */
package com.bratevel.common.reader.fragment;

import android.app.Dialog;
import android.content.Context;

import com.bratevel.common.account.LocationManager;
import com.bratevel.common.push.PushRegistrar;
import com.bratevel.common.popup.CommonDialog;
import com.bratevel.common.util.AppPrefs;

final class ClearRecordDialog extends CommonDialog {
    /**
     * Passed as the final argument of both loadRefresh calls made here.
     */
    final long id;

    final InformationFragment fragment;

    ClearRecordDialog(InformationFragment fragment, Context context, long id) {
        super(context);
        this.fragment = fragment;
        this.id = id;
    }

    @Override
    public final void cancel() {
        super.cancel();
        // The static location is cleared before the reload, and confirming clears it the same way.
        LocationManager.lastLocation = null;
        InformationFragment.loadRefresh(this.fragment, false, this.fragment.categoryId, this.fragment.getMainItems(), this.id);
    }

    /**
     * Confirming saves the last location before clearing it, because clearing first would save
     * null. It then marks the local list for clearing, reloads and initialises push again.
     */
    @Override
    public final void setupDialog(Dialog dialog) {
        dialog.cancel();
        AppPrefs.saveGeoInfo(this.fragment.activity, LocationManager.lastLocation);
        LocationManager.lastLocation = null;
        InformationFragment.markLocalCheck(this.fragment);
        InformationFragment.loadRefresh(this.fragment, false, this.fragment.categoryId, this.fragment.getMainItems(), this.id);
        new PushRegistrar(this.fragment.activity).initPush();
    }
}
