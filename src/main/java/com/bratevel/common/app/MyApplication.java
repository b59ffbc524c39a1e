/*
 * Sets up process-wide state when the app starts: multidex, the Baidu map SDK, two shared
 * typefaces loaded from assets, and a ConnectivityReceiver registered on the application. It also
 * offers the two foreground signals that AppReceiver combines: isAppRunningForeground asks
 * ActivityManager, while isForeground returns the public static flag foreground.
 */
package com.bratevel.common.app;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.support.multidex.MultiDex;

import com.baidu.mapapi.SDKInitializer;

import java.util.Iterator;
import java.util.List;

public class MyApplication extends Application {
    private static Typeface regularTypeface;
    private static Typeface boldTypeface;
    /**
     * Starts false and is public and writable, so isForeground() stays false until some code
     * assigns it.
     */
    public static boolean foreground = false;
    private ConnectivityReceiver connectivityReceiver;

    public static Typeface getRegularTypeface() {
        return regularTypeface;
    }

    /**
     * Walks the running processes until one has exactly this package's name and importance 100,
     * which is IMPORTANCE_FOREGROUND. A null list or no match gives false.
     */
    public static boolean isAppRunningForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        String currentPackageName = context.getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses != null) {
            Iterator<ActivityManager.RunningAppProcessInfo> iterator = appProcesses.iterator();

            ActivityManager.RunningAppProcessInfo appProcess;
            do {
                if (!iterator.hasNext()) {
                    return false;
                }

                appProcess = iterator.next();
            } while (!appProcess.processName.equals(currentPackageName) || appProcess.importance != 100);

            return true;
        } else {
            return false;
        }
    }

    public static Typeface getBoldTypeface() {
        return boldTypeface;
    }

    public static boolean isForeground() {
        return foreground;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs the secondary dex files before any class in them can be loaded.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        MultiDex.install(this);
        super.onCreate();
        SDKInitializer.initialize(this);
        Context context = this.getApplicationContext();
        // Both typeface getters return null until these loads run.
        if (regularTypeface == null) {
            regularTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/FZLanTingHei-R-GBK.TTF");
        }

        context = this.getApplicationContext();
        if (boldTypeface == null) {
            boldTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/FZLanTingHei-DB-GBK.TTF");
        }

        // Registered at runtime on the application, so it hears CONNECTIVITY_CHANGE for as long as
        // the process lives.
        IntentFilter connectivityFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        this.connectivityReceiver = new ConnectivityReceiver(this);
        this.registerReceiver(this.connectivityReceiver, connectivityFilter);
    }
}
