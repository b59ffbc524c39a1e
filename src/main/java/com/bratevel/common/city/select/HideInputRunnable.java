/*
 * Hides the soft keyboard for the dialog's host; owner.context must be an Activity or the cast
 * throws ClassCastException.
 */
package com.bratevel.common.city.select;

import android.app.Activity;

import com.bratevel.common.util.BookShelfUtils;

final class HideInputRunnable implements Runnable {
    final CitySearchDialog owner;

    HideInputRunnable(CitySearchDialog citySearchDialog) {
        this.owner = citySearchDialog;
    }

    @Override
    public final void run() {
        BookShelfUtils.hideSoftInput((Activity) owner.context);
    }
}
