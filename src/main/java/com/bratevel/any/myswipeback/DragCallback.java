/*
 * Adapts ViewDragHelper.Callback to horizontal drags. Its final overrides drop arguments that
 * subclasses don't get (the child in capture and range, dx in clamp, yvel on release) and forward
 * to shorter methods. Of these, only tryCapture must be implemented.
 */
package com.bratevel.any.myswipeback;

import android.support.v4.widget.ViewDragHelper;
import android.view.View;

/**
 * ViewDragHelper.Callback for a horizontal swipe, in the shorter forms SwipebackDragCallback
 * overrides (no vertical parts).
 */
abstract class DragCallback extends ViewDragHelper.Callback {

    public abstract boolean tryCapture(int pointerId);

    /**
     * By default the range is 0 and clamp pins left to 0, so a subclass that overrides neither
     * keeps the view at left 0.
     */
    public int getViewHorizontalDragRange() {
        return 0;
    }

    public int clampViewPositionHorizontal(View child, int left) {
        return 0;
    }

    public void onViewReleased(View releasedChild, float xvel) {
    }

    @Override
    public final boolean tryCaptureView(View child, int pointerId) {
        return tryCapture(pointerId);
    }

    @Override
    public final int getViewHorizontalDragRange(View child) {
        return getViewHorizontalDragRange();
    }

    @Override
    public final int clampViewPositionHorizontal(View child, int left, int dx) {
        return clampViewPositionHorizontal(child, left);
    }

    @Override
    public final void onViewReleased(View releasedChild, float xvel, float yvel) {
        onViewReleased(releasedChild, xvel);
    }
}
