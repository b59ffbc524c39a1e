/*
 * Click listener that casts the fragment's iset to PositionCallback and calls its onRefresh, but
 * only when iset is non-null; otherwise the click does nothing.
 */
package com.bratevel.common.company;

import android.view.View;

import com.bratevel.common.reader.fragment.callback.PositionCallback;

final class CommentRefreshClickListener implements View.OnClickListener {
    final CultureHudongDetailCommentFragment fragment;

    CommentRefreshClickListener(CultureHudongDetailCommentFragment cultureHudongDetailCommentFragment) {
        this.fragment = cultureHudongDetailCommentFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // A non-null iset must implement PositionCallback, or the cast throws ClassCastException.
        if (this.fragment.iset != null) {
            ((PositionCallback) this.fragment.iset).onRefresh();
        }
    }
}
