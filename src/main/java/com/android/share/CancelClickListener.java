/*
 * Closes the edit screen when the cancel button is tapped, by finishing the ShareEditActivity it
 * was given.
 */
package com.android.share;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    final ShareEditActivity activity;

    CancelClickListener(ShareEditActivity ShareEditActivity) {
        this.activity = ShareEditActivity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
