/*
 * Static entry point that shares a webpage to WeChat through a fresh WeChatShareHelper on each
 * call.
 */
package com.android.share;

import android.content.Context;

public final class ShareFacade {
    public static void share(Context context, String title, String imagePath, String webpageUrl, String description, int scene) {
        new WeChatShareHelper(context).share(title, imagePath, webpageUrl, description, scene);
    }
}
