/*
 * Sends the session length to the analytics manager as a sessionDuration event. Its parameter map
 * holds a content map with the account id and the duration as a string.
 */
package com.bratevel.common.util;

import android.content.Context;

import com.bratevel.analytics.core.AnalyticsManager;

import java.util.HashMap;
import java.util.Map;

/** 会话时长统计上报 */
public final class SessionReporter {

    /** 上报 App 会话时长 */
    public static void reportSessionDuration(Context ctx, long sessionDurationSeconds) {
        AnalyticsManager am = AnalyticsManager.getInstance();

        Map<String, Object> param = new HashMap<String, Object>();
        Map<String, String> content = new HashMap<String, String>();

        content.put("accountId", AppPrefs.getAccountId(ctx));
        content.put("duration", String.valueOf(sessionDurationSeconds));

        param.put("content", content);

        am.logEvent("sessionDuration", param);
    }
}
