/*
 * Receives the OAuth result for ShareSsoActivity.authorize. A non-empty uid moves on to fetching
 * the user profile and leaves the loading dialog open for that step; a missing uid, an error or a
 * cancel closes the dialog and resets userInfo to null.
 */
package com.android.share;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners.UMAuthListener;
import com.umeng.socialize.exception.SocializeException;

final class SsoAuthListener implements UMAuthListener {
    final ShareSsoActivity activity;

    SsoAuthListener(ShareSsoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart(SHARE_MEDIA platform) {
        // 授权开始的回调
    }

    @Override
    public final void onCancel(SHARE_MEDIA platform) {
        activity.loadingDialog.dismissDialog();
        activity.setUserInfo(null);
    }

    @Override
    public final void onComplete(Bundle value, SHARE_MEDIA platform) {
        //授权成功的回调
        Log.d("TestData", "onComplete" + value);
        // The uid is passed on because the QQ branch of SsoUserInfoListener takes it from here
        // rather than from the profile map.
        String uid = value.getString("uid");
        if (!TextUtils.isEmpty(uid)) {
            activity.fetchUserInfo(platform, uid);
        } else {
            ShareUtils.showToast(activity.getApplicationContext(), "授权失败...");
            activity.loadingDialog.dismissDialog();
            activity.setUserInfo(null);
        }
    }

    @Override
    public final void onError(SocializeException socializeException, SHARE_MEDIA platform) {
        activity.loadingDialog.dismissDialog();
        activity.setUserInfo(null);
    }
}
