/*
 * Turns the profile map returned for ShareSsoActivity.fetchUserInfo into a UserInfo and stores it
 * on the activity. It keeps the media and uid from the auth step, fills uid, screen name and
 * avatar URL, tags the platform code, and hides the loading dialog at the end.
 */
package com.android.share;

import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners.UMDataListener;

import java.util.Map;

final class SsoUserInfoListener implements UMDataListener {
    final ShareSsoActivity activity;
    final SHARE_MEDIA media;
    final String uid;

    SsoUserInfoListener(ShareSsoActivity activity, SHARE_MEDIA media, String uid) {
        this.activity = activity;
        this.media = media;
        this.uid = uid;
    }

    @Override
    public final void onStart() {

    }

    @Override
    public final void onComplete(int status, Map<String, Object> info) {
        UserInfo userInfo = null;
        // Success needs status 200 and a map; any other status, or a null map, stores null and
        // shows a toast.
        if (status == 200 && info != null) {
            if (media == SHARE_MEDIA.SINA) {
                StringBuilder log = new StringBuilder();
                for (String key : info.keySet()) {
                    log.append(key + "=" + info.get(key).toString() + "\r\n");
                }
                userInfo = new UserInfo();
                // Missing keys become empty strings rather than null.
                userInfo.uid = info.get("uid") == null ? "" : info.get("uid").toString();
                userInfo.screenName = info.get("screen_name") == null ? "" : info.get("screen_name").toString();
                userInfo.profileImageUrl = info.get("profile_image_url") == null ? "" : info.get("profile_image_url").toString();
            } else if (media == SHARE_MEDIA.QQ) {
                userInfo = new UserInfo();
                // QQ's uid comes from the auth Bundle via the constructor, not from the map.
                userInfo.uid = uid;
                userInfo.screenName = info.get("screen_name") == null ? "" : info.get("screen_name").toString();
                userInfo.profileImageUrl = info.get("profile_image_url") == null ? "" : info.get("profile_image_url").toString();
            }
            // platform codes: 100 Sina Weibo, 104 QQ
            if (userInfo != null) {
                if (media == SHARE_MEDIA.SINA) {
                    userInfo.platform = 100;
                } else if (media == SHARE_MEDIA.QQ) {
                    userInfo.platform = 104;
                }
            }
            // For media other than Sina or QQ, userInfo stays null and null is stored even on
            // status 200.
            activity.setUserInfo(userInfo);
            Log.d("TestData", "onComplete" + status);

        } else {
            Log.d("TestData", "发生错误：" + status);
            ShareUtils.showToast(activity.getApplicationContext(), "获取信息失败");
            activity.setUserInfo(null);
        }
        // Runs on both branches, so the dialog opened by authorize is closed after every profile
        // result.
        activity.loadingDialog.dismissDialog();
    }
}
