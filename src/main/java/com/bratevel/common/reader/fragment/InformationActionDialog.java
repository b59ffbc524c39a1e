/*
 * Dialog for InformationFragment that reloads the list with true, categoryId, the main items and
 * cacheTime whichever button closes it. Cancelling first turns the Wi-Fi download preference on
 * and has the image loader pick up its image setting again, so the reload that follows already
 * uses it. Confirming only closes the dialog and reloads.
 */
package com.bratevel.common.reader.fragment;

import android.app.Dialog;
import android.content.Context;

import com.bratevel.common.popup.CommonDialog;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.imagefacade.ImageLoaderFacade;

final class InformationActionDialog extends CommonDialog {
    final InformationFragment fragment;

    InformationActionDialog(InformationFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public final void cancel() {
        super.cancel();
        AppPrefs.setWifiDownload(this.fragment.activity, true);
        ImageLoaderFacade.updateLoadImagesSetting(this.fragment.activity);
        InformationFragment.loadRefresh(this.fragment, true, this.fragment.categoryId, this.fragment.getMainItems(), this.fragment.cacheTime);
    }

    @Override
    public final void setupDialog(Dialog dialog) {
        dialog.cancel();
        InformationFragment.loadRefresh(this.fragment, true, this.fragment.categoryId, this.fragment.getMainItems(), this.fragment.cacheTime);
    }
}
