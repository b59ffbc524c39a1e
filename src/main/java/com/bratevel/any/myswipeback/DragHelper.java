package com.bratevel.any.myswipeback;

import android.content.Context;
import android.support.v4.widget.ViewDragHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.lang.reflect.Field;

/**
 * The support library's ViewDragHelper for a drag from the left edge, with the edge size and
 * touch sensitivity settable.
 */
final class DragHelper {
    private final ViewDragHelper helper;

    private DragHelper(ViewDragHelper helper) {
        this.helper = helper;
    }

    static DragHelper create(ViewGroup parent, DragCallback callback) {
        return new DragHelper(ViewDragHelper.create(parent, callback));
    }

    private void setField(String name, int value) {
        try {
            Field field = ViewDragHelper.class.getDeclaredField(name);
            field.setAccessible(true);
            field.setInt(helper, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Width in pixels of the left edge zone where a drag may start.
     */
    void setEdgeSize(int size) {
        setField("mEdgeSize", size);
    }

    /**
     * Higher sensitivity means a smaller touch slop before a drag starts.
     */
    void setSensitivity(Context context, float sensitivity) {
        float s = Math.max(0f, Math.min(1.0f, sensitivity));
        setField("mTouchSlop", (int) (ViewConfiguration.get(context).getScaledTouchSlop() * (1 / s)));
    }

    void setMinVelocity(float minVelocity) {
        helper.setMinVelocity(minVelocity);
    }

    void enableEdgeTracking() {
        helper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
    }

    boolean isEdgeTouched(int pointerId) {
        return helper.isEdgeTouched(ViewDragHelper.EDGE_LEFT, pointerId);
    }

    boolean continueSettling() {
        return helper.continueSettling(true);
    }

    boolean settleCapturedViewAt(int left) {
        return helper.settleCapturedViewAt(left, 0);
    }

    boolean smoothSlideViewTo(View child, int left) {
        return helper.smoothSlideViewTo(child, left, 0);
    }

    boolean shouldInterceptTouchEvent(MotionEvent event) {
        return helper.shouldInterceptTouchEvent(event);
    }

    void processTouchEvent(MotionEvent event) {
        helper.processTouchEvent(event);
    }
}
