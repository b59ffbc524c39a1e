/*
 * Runs the deferred half of a WeChat share: on any message it closes the helper's loading dialog
 * and sends the webpage from the helper's stored fields.
 */
package com.android.share;

import android.os.Handler;
import android.os.Message;

final class DelayedShareHandler extends Handler {
    final WeChatShareHelper helper;

    DelayedShareHandler(WeChatShareHelper weChatShareHelper) {
        helper=weChatShareHelper;
    }

    @Override
    public final void handleMessage(Message msg) {
        helper.loadingDialog.dismissDialog();
        // The fields are read when the message is delivered, so values set by a later share call
        // win.
        helper.sendWebpage(helper.title,helper.imagePath, helper.webpageUrl, helper.description,helper.scene);
    }
}
