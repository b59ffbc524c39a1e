/*
 * Handles the Sina Weibo OAuth that ShareEditActivity starts when no token exists: each outcome
 * closes the loading dialog, success reveals the share layout, and cancelling closes the screen.
 */
package com.android.share;

import android.os.Bundle;
import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners.UMAuthListener;
import com.umeng.socialize.exception.SocializeException;

final class ShareAuthListener implements UMAuthListener {
    final ShareEditActivity activity;

    ShareAuthListener(ShareEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart(SHARE_MEDIA platform) {

    }

    @Override
    public final void onComplete(Bundle value, SHARE_MEDIA platform) {
        activity.loadingDialog.dismissDialog();
        activity.shareLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onError(SocializeException e, SHARE_MEDIA platform) {
        // On error the layout stays hidden and the activity stays open; only cancel or the cancel
        // button then leaves it.
        activity.loadingDialog.dismissDialog();
    }

    @Override
    public final void onCancel(SHARE_MEDIA platform) {
        activity.loadingDialog.dismissDialog();
        activity.finish();
    }
}
