/*
 * Reads and writes the system screen brightness and the current window's brightness, and remembers
 * across calls whether it took the system out of automatic mode. setManualScreenBrightness records
 * this in two static flags. restoreAutoScreenBrightness acts only after such a call: it puts
 * automatic mode back if it was on, applies the given level and clears the flags. Because the
 * flags are static, every Activity in the process shares them.
 */
package com.bratevel.common.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.net.Uri;
import android.provider.Settings;
import android.view.WindowManager;
import android.widget.Toast;

/**
 * 亮度工具类
 */
public final class BrightnessUtil {



    /**
     * 是否系统亮度模式是自动调节的 <br/>
     */
    private static boolean modeWasAuto = false;
    /**
     * 是否手动调节过系统亮度调节 <br/>
     */
    private static boolean manualBrightnessSet = false;


    /**
     * 获取系统亮度
     */
    public static int getScreenBrightness(Activity context) {
        // Returns -1 when the setting is absent instead of throwing.
        return android.provider.Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1);
    }

    /**
     * 保存系统亮度
     */
    public static void setScreenBrightness(Activity context, int brightness) {
        // Any failure, such as no permission to write system settings, is caught and shown as a
        // short toast.
        try {
            Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, brightness);
            //保存Activity亮度
            WindowManager.LayoutParams params = context.getWindow().getAttributes();
            // Levels of 0 or below become 1, so the window never gets 0 or a negative value, which
            // it treats as no override. For example, 128 gives 128/255 ≈ 0.50 and 0 gives 1/255 ≈
            // 0.004.
            float screenBrightness = brightness <= 0 ? 1 : brightness;
            params.screenBrightness = screenBrightness / 255f;
            context.getWindow().setAttributes(params);
            //保存活动页面的亮度
            Uri uri = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS);
            // Tells observers of the brightness URI that the value changed.
            context.getContentResolver().notifyChange(uri, null, true);
        } catch (Exception e) {
            Toast.makeText(context, "无法改变亮度", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 手动设置屏幕亮度<br/>
     * @param context
     * @param brightness 系统亮度
     * @param flat 页面亮度
     */
    public static void setManualScreenBrightness(Activity context, int brightness, float flat) {
        // The settings writes here are not wrapped in try, so their exceptions reach the caller.
        if (isAutoBrightnessMode(context)) {
            //是自动模式，切换为手动模式，保存
            Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, 0);
            // Recorded so that restoreAutoScreenBrightness turns automatic mode back on.
            modeWasAuto = true;
        }

        // 修改系统亮度
        Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, brightness);

        // 修改Activity亮度
        WindowManager.LayoutParams params = context.getWindow().getAttributes();
        // flat is applied as is, so it should already be in the window's 0 to 1 range, or negative
        // for no override.
        params.screenBrightness = flat;
        context.getWindow().setAttributes(params);

        // 保存页面的亮度
        Uri uri = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS);
        context.getContentResolver().notifyChange(uri, null, true);

        // Set last, so restoreAutoScreenBrightness restores only after a call that got this far.
        manualBrightnessSet = true;
    }

    /**
     * 还原亮度<br/>
     */
    public static void restoreAutoScreenBrightness(Activity context, int brightness) {
        try {
            // Without a prior manual change nothing is touched, which makes a repeated call a
            // no-op.
            if (manualBrightnessSet) {
                if (modeWasAuto) {
                    //是自动调整亮度模式，还原
                    Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, 1);
                }

                //保存系统亮度
                Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, brightness);
                //保存Activity亮度
                WindowManager.LayoutParams params = context.getWindow().getAttributes();
                // Same mapping as in setScreenBrightness: 0 or below becomes 1 before dividing by
                // 255.
                float screenBrightness = brightness <= 0 ? 1 : brightness;
                params.screenBrightness = screenBrightness / 255f;
                context.getWindow().setAttributes(params);
                //保存页面的亮度
                Uri uri = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS);
                context.getContentResolver().notifyChange(uri, null, true);

                // The flags clear only after every write succeeded; if one throws they stay set,
                // and the next call tries again.
                modeWasAuto = false;
                manualBrightnessSet = false;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否是自动的模式<br/>
     */
    private static boolean isAutoBrightnessMode(Activity context) {
        ContentResolver resolver = context.getContentResolver();
        boolean autoBrightness = false;
        try {
            // getInt without a default throws when the mode is not stored, and that case reports
            // false.
            autoBrightness = Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return autoBrightness;
    }

}
