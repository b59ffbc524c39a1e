/*
 * Click listener that forwards any click on its view to the fragment's onAddClick, whichever view
 * was clicked.
 */
package com.bratevel.common.company;

import android.view.View;

final class CommentFragmentClickListener implements View.OnClickListener {
    final CultureHudongFragment fragment;

    CommentFragmentClickListener(CultureHudongFragment cultureHudongFragment) {
        this.fragment = cultureHudongFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.onAddClick();
    }
}
