/*
 * Opens the share dialog for an article unless sharing is turned off for it.
 */
package com.bratevel.common.util;

import android.content.Context;

import com.bratevel.common.bean.ArticleBean2;
import com.bratevel.common.popup.ShareDialog;

public final class ShareHelper {

    /**
     * The dismiss listener reaches this field; each allowed share call replaces it.
     */
    static ShareDialog shareDialog;

    /**
     * 文章分享
     */
    public static void share(Context activity, ArticleBean2 info) {
        // A null article, or a shareStatus of 1, shows a toast instead of the dialog.
        if (info != null && info.shareStatus != 1) {
            shareDialog = new ShareDialog(activity, new ShareDialogDismissListener());
            shareDialog.showShare(info);
        } else {
            AppUtils.showToast(activity, "该篇文章不允许分享");
        }
    }
}
