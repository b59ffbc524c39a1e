/*
 * Sets up the status bar according to the Android version. On API 21 and above it sets the
 * translucency flag or the bar color through the window. On API 19 and 20 it imitates a colored
 * bar by placing a view of the system status-bar height in the activity's content.
 * getStatusBarHeight supplies that height to the pre-21 path.
 */
package com.bratevel.common.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 用途：全局沉浸式
 *
 */
public final class StatusBarUtils {

    /**
     * Translucent black with alpha 0x20, used on API 19 and 20 when the caller passes -1.
     */
    private static final int shadeColor = Color.parseColor("#20000000");

    private static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        // Looks up the platform's status_bar_height dimension by name and returns 0 when that
        // resource is not found.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen",
                "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    public static void setTranslucentStatusBar(Activity act) {
        // Applies only on API 21 and above; setTranslucentStatusBarKitKat sets the same flag from
        // API 19.
        if (Build.VERSION.SDK_INT >= 21) {
                Window window = act.getWindow();
                window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @TargetApi(21)
    public static void setStatusBarColor2(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= 21) {
            // -1 means the current color is left unchanged on API 21 and above.
            if (color != -1) {
                activity.getWindow().setStatusBarColor(color);
            }
        } else if (Build.VERSION.SDK_INT >= 19
                && Build.VERSION.SDK_INT < 21) {
            //颜色
            int sysColor = shadeColor;
            //容器
            ViewGroup contentView = (ViewGroup) activity
                    .findViewById(android.R.id.content);
            int color4;
            if(color == -1){
                color4 = sysColor;
            }else{
                color4 = color;
            }
            // When the first content child already has the status bar's height, it is treated as
            // the bar and recolored, so no second view is added.
            View statusBarView = contentView.getChildAt(0);
            if (statusBarView != null
                    && statusBarView.getMeasuredHeight() == getStatusBarHeight(activity)) {
                statusBarView.setBackgroundColor(color4);
                return;
            }
            statusBarView = new View(activity);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    getStatusBarHeight(activity));
            statusBarView.setBackgroundColor(color4);
            contentView.addView(statusBarView, lp);
        }
    }


    public static void setTranslucentStatusBarKitKat(Activity activity) {
        if (Build.VERSION.SDK_INT >= 19) {
            Window win = activity.getWindow();
            win.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

}
