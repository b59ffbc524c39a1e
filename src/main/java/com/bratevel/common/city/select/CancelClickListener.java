/*
 * Click handler that cancels the owning search dialog; cancel, unlike dismiss, also fires that
 * dialog's cancel listener.
 */
package com.bratevel.common.city.select;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    final CitySearchDialog owner;

    CancelClickListener(CitySearchDialog citySearchDialog) {
        this.owner = citySearchDialog;
    }

    @Override
    public final void onClick(View view) {
        owner.dialog.cancel();
    }
}
