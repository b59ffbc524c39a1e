/*
 * Routes JPush broadcasts. For every broadcast, the notification id and alert text are logged;
 * registration, message and notification-received actions stop there, and only an opened
 * notification leads to navigation. On open, parseExtra turns the JSON extra into a PushExtra: its
 * type code picks the target activity and its content is passed on as an id, then the open is
 * reported back to JPush. Each started intent carries FLAG_ACTIVITY_NEW_TASK, which Android
 * requires when an activity is started from a receiver's non-activity context.
 */
package com.bratevel.common.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.bratevel.common.log.LogUtil;
import com.bratevel.common.reader.GuideActivity;
import com.bratevel.common.reader.PushActNotiActivity;
import com.bratevel.common.reader.PushArticleReaderActivity;
import com.bratevel.common.reader.SecondNewFragmentActivity;
import com.bratevel.common.reader.ZhuantiFragmentActivity;
import com.bratevel.common.util.AppPrefs;

import org.json.JSONObject;

public class AppReceiver extends BroadcastReceiver {
    /**
     * Returns null when extra is null or is not valid JSON, which sends onReceive to its
     * no-payload branch. Absent "t" or "c" keys become empty strings because optString returns ""
     * for missing names.
     */
    private PushExtra parseExtra(String extra) {
        PushExtra pushExtra = null;
        if (extra != null) {
            try {
                JSONObject json = new JSONObject(extra);
                pushExtra = new PushExtra(this);
                pushExtra.type = json.optString("t");
                pushExtra.content = json.optString("c");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return pushExtra;
    }

    private static void openGuideActivity(Context context) {
        Intent intent = new Intent(context, GuideActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("fromCenter", false);
        context.startActivity(intent);
    }

    /**
     * Serves type "1" with the payload content, and both foreground fallbacks with a null aid.
     * Type "2" builds the same intent inline but puts flag 1 instead of 0.
     */
    private static void openArticleReader(Context context, String aid) {
        Intent intent = new Intent(context, PushArticleReaderActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("aid", aid);
        intent.putExtra("flag", 0);
        context.startActivity(intent);
    }

    private static void openZhuantiActivity(Context context, String id, String title, int type) {
        Intent intent = new Intent(context, ZhuantiFragmentActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    private static void openPushNotiActivity(Context context, String pushType) {
        Intent intent = new Intent(context, PushActNotiActivity.class);
        intent.putExtra("type", pushType);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        LogUtil.error("push receiver:", "receiver msg");
        // Only two extras go into the debug log: the notification id, stored as an int and so read
        // with getInt, and the alert text. Other extras are skipped.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_ALERT)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }

        String logs = sb.toString();
        LogUtil.debug("MyReceiver", "onReceive - " + intent.getAction() + ", extras: " + logs);
        // Registration, custom-message and notification-received broadcasts skip this block, so
        // for them nothing happens beyond the logging.
        if (!JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())
                && !JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())
                && !JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
                // Read before routing because the fallbacks weigh two signals: this one asks
                // ActivityManager whether the process is foreground now, while isForeground() only
                // returns the static flag MyApplication.foreground.
                boolean appRunning = MyApplication.isAppRunningForeground(context);
                PushExtra pushExtra = this.parseExtra(bundle.getString(JPushInterface.EXTRA_EXTRA));
                if (pushExtra != null) {
                    Intent intent1;
                    // Type codes are compared as strings. For example, {"t":"3","c":"42"} opens
                    // SecondNewFragmentActivity with id "42" and tag 11. "4" and "5" both open
                    // ZhuantiFragmentActivity with an empty title and type 2 or 1, and "6" and "7"
                    // open PushActNotiActivity with that code.
                    if ("1".equals(pushExtra.type)) {
                        openArticleReader(context, pushExtra.content);
                    } else if ("2".equals(pushExtra.type)) {
                        String content = pushExtra.content;
                        intent1 = new Intent(context, PushArticleReaderActivity.class);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent1.putExtra("aid", content);
                        intent1.putExtra("flag", 1);
                        context.startActivity(intent1);
                    } else if ("3".equals(pushExtra.type)) {
                        String content = pushExtra.content;
                        intent1 = new Intent(context, SecondNewFragmentActivity.class);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent1.putExtra("id", content);
                        intent1.putExtra("tag", 11);
                        context.startActivity(intent1);
                    } else if ("4".equals(pushExtra.type)) {
                        openZhuantiActivity(context, pushExtra.content, "", 2);
                    } else if ("5".equals(pushExtra.type)) {
                        openZhuantiActivity(context, pushExtra.content, "", 1);
                    } else if ("6".equals(pushExtra.type) && !TextUtils.isEmpty(AppPrefs.getCompanyEId(context))) {
                        openPushNotiActivity(context, "6");
                    } else if ("7".equals(pushExtra.type)) {
                        openPushNotiActivity(context, "7");
                    } else if (MyApplication.isForeground() && !appRunning) {
                        openArticleReader(context, null);
                    } else {
                        openGuideActivity(context);
                    }

                    JPushInterface.reportNotificationOpened(context, bundle.getString(JPushInterface.EXTRA_MSG_ID));
                } else if (!MyApplication.isForeground()) {
                    openGuideActivity(context);
                } else if (!appRunning) {
                    openArticleReader(context, null);
                }
            } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
                // rich push callbacks need no handling
            }
        }
    }
}
