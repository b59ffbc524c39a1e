/*
 * Shares a webpage to QQ: the constructor builds the Tencent instance from the app id ShareUtils
 * reports, and shareToQq puts each non-empty argument in a Bundle and passes it on.
 */
package com.android.share;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.tauth.Tencent;

public final class QqShareHelper {
    private Context context;
    private Tencent tencent;

    public QqShareHelper(Context context) {
        this.context = context;
        String qqAppId = ShareUtils.getQqAppId(this.context);
        // With no configured app id tencent stays null, and shareToQq would then throw.
        if (qqAppId != null) {
            tencent = Tencent.createInstance(qqAppId, this.context);
        }
    }


    public final void shareToQq(String title, String imageUrl, String webpageUrl, String summary) {
        Bundle bundle = new Bundle();
        bundle.putInt("req_type", 1);
        if (!TextUtils.isEmpty(title))
            bundle.putString("title", title);

        if (!TextUtils.isEmpty(webpageUrl))
            bundle.putString("targetUrl", webpageUrl);

        if (!TextUtils.isEmpty(imageUrl))
            bundle.putString("imageLocalUrl", imageUrl);

        if (!TextUtils.isEmpty(summary))
            bundle.putString("summary", summary);

        // The cast requires the context given to the constructor to be an Activity.
        tencent.shareToQQ((Activity) context, bundle, new QqShareListener(this));
    }


}
