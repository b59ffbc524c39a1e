package com.bratevel.common.company;

import android.view.View;

import com.bratevel.common.util.ActivityNavigator;

final class ShareClickListener implements View.OnClickListener {
    final CultureHudongFragment fragment;

    ShareClickListener(CultureHudongFragment cultureHudongFragment) {
        this.fragment = cultureHudongFragment;
    }

    /**
     * Opens the name card of fragment.ownerId, which is read at click time.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ActivityNavigator.openLookNameCard(this.fragment.act, this.fragment.ownerId);
    }
}
