/*
 * Builds the post text from the edit box and the activity's URL, then starts the share.
 */
package com.android.share;

import android.view.View;

final class ShareClickListener implements View.OnClickListener {
    final ShareEditActivity activity;

    ShareClickListener(ShareEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // webUrl is never null here; with an empty one, "hi" becomes "hi " with a trailing space.
        String shareText = activity.contentEdit.getText().toString()+" "+activity.webUrl;
        activity.shareContent(shareText);
    }
}
