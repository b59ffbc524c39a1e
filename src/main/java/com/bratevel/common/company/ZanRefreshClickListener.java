/*
 * Click listener that casts the fragment's iset to PositionCallback and calls its onRefresh only
 * when iset is non-null; otherwise the click is ignored.
 */
package com.bratevel.common.company;

import android.view.View;

import com.bratevel.common.reader.fragment.callback.PositionCallback;

final class ZanRefreshClickListener implements View.OnClickListener {
    final CultureHudongDetailZanFragment fragment;

    ZanRefreshClickListener(CultureHudongDetailZanFragment cultureHudongDetailZanFragment) {
        this.fragment = cultureHudongDetailZanFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // A non-null iset must implement PositionCallback, or the cast throws ClassCastException.
        if (this.fragment.iset != null) {
            ((PositionCallback) this.fragment.iset).onRefresh();
        }
    }
}
