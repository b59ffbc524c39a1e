/*
 * Tracks a direct Weibo post from ShareEditActivity: shows the loading dialog while it runs, hides
 * it when done, and closes the screen only for status 200.
 */
package com.android.share;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;

final class SharePostListener implements SnsPostListener {
    final ShareEditActivity activity;

    SharePostListener(ShareEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        activity.loadingDialog.showDialog();
    }

    @Override
    public final void onComplete(SHARE_MEDIA platform, int stCode, SocializeEntity entity) {
        activity.loadingDialog.dismissDialog();
        // Any other status leaves the editor open with its text.
        if (stCode == 200) {
            activity.finish();
        }
    }
}
