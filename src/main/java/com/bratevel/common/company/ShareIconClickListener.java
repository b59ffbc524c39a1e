package com.bratevel.common.company;

import android.view.View;

import com.bratevel.common.util.ActivityNavigator;

final class ShareIconClickListener implements View.OnClickListener {
    final CultureHudongFragment fragment;

    ShareIconClickListener(CultureHudongFragment cultureHudongFragment) {
        this.fragment = cultureHudongFragment;
    }

    /**
     * Same action as ShareClickListener: it opens the name card of fragment.ownerId, read at click
     * time.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ActivityNavigator.openLookNameCard(this.fragment.act, this.fragment.ownerId);
    }
}
