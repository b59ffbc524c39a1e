/*
 * Gesture listener that reports a leftward swipe to its SwipeCallback at most once per touch.
 * onDown clears the swiped flag. onScroll fires onSwipeLeft when horizontal motion in the latest
 * step outweighs vertical motion and the finger is more than 50 px left of where it went down.
 */
package com.bratevel.common.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.bratevel.common.log.LogUtil;

public final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {

    public SwipeCallback listener;
    private boolean swiped = false;
    private int resetCount;

    public final void setListener(SwipeCallback listener) {
        this.listener = listener;
        resetCount = 0;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        swiped = false;
        LogUtil.error("mg", "onDown...");
        return super.onDown(e);
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
        // once a left swipe has fired, swallow the rest of this gesture
        if (swiped) {
            return true;
        }
        if (listener != null) {
            if (Math.abs(dx) > Math.abs(dy)) {
                // The distance is measured from the gesture's first event, not from the last step.
                // For example, a start x of 300 and a current x of 240 gives -60, which fires.
                if (e2.getX() - e1.getX() > 50) {
                    LogUtil.error("mg", "right--->");
                } else if (e2.getX() - e1.getX() < -50) {
                    listener.onSwipeLeft();
                    swiped = true;
                    LogUtil.error("mg", "left--->");
                    return true;
                }
            }
        }

        // Rightward moves and small moves are only logged and passed to the default handling.
        return super.onScroll(e1, e2, dx, dy);
    }
}
