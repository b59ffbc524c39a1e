/*
 * FragmentActivity base that keeps a reference to itself in activity, set in onCreate(Bundle), and
 * tints the status bar with the theme color each time a layout is set. The other overrides only
 * pass through to the superclass.
 */
package com.bratevel.common.reader;

import android.app.Activity;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;

import com.bratevel.common.util.AppUtils;
import com.bratevel.common.util.StatusBarUtils;

/**
 * @包名 com.bratevel.common.reader.BaseFActivity
 */
public class BaseFActivity extends FragmentActivity {
    /**
     * Null until onCreate(Bundle) runs; the PersistableBundle overload does not set it.
     */
    protected Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Runs after the layout is in place, so every subclass screen gets the theme-colored
        // status bar.
        applyStatusBarColor();
    }

    /**
     * Public, so it can be called again to reapply the current theme color without setting a new
     * layout.
     */
    public final void applyStatusBarColor() {
        StatusBarUtils.setStatusBarColor2(this, AppUtils.getThemeColor(this));
    }
}
