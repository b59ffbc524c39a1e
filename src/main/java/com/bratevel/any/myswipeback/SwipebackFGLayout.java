/*
 * A ViewGroup that lays its children side by side and routes touches to a DragHelper. The helper's
 * SwipebackDragCallback writes swipeProgress and dragOffset back into these package fields and
 * reports progress and finish to the listeners registered here. setSwipeActivity must run before
 * layout, since onLayout asks the activity whether to relayout and the callback reads contentView.
 * swipeEnabled gates both touch paths, so turning it off stops interception and drag handling.
 */
package com.bratevel.any.myswipeback;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class SwipebackFGLayout extends ViewGroup {
    /**
     * Created on the first add and null until then; the callback checks for null before notifying.
     */
    List swipeListeners;
    SwipebackActivity swipeActivity;
    View contentView;

    DragHelper dragHelper;
    private Rect tempRect = new Rect();
    Drawable shadowDrawable;
    private float shadowAlpha;

    /**
     * Past this fraction of the content width, a still release slides the page out and a finish
     * may be reported.
     */
    float swipeThreshold = 0.3f;
    private boolean swipeEnabled = true;

    private int shadowColor = 0x99000000;

    /**
     * Last progress set by the callback: 0 at rest, 1 when the content has moved its full width.
     */
    float swipeProgress;

    /**
     * The edge size given to the drag helper: the full display width at construction, 20% of it
     * after resetEdgeSize. The callback also returns it as the horizontal drag range.
     */
    int screenWidth;

    /**
     * Left edge of the dragged view in pixels, as last reported by the callback.
     */
    int dragOffset;

    public SwipebackFGLayout(Context context) {
        this(context, null);
    }

    public SwipebackFGLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipebackFGLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
        shadowDrawable = getResources().getDrawable(SwipebackShadowRes.shadowDrawableId);

        invalidate();
        float density = getResources().getDisplayMetrics().density;
        // 400 dp scaled to pixels, which is 1200 at density 3.
        float minVel = 400 * density;
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        dragHelper = DragHelper
                .create(this, new SwipebackDragCallback(this));
        dragHelper.setEdgeSize(screenWidth);
        dragHelper.setMinVelocity(minVel);
        dragHelper.enableEdgeTracking();
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        return super.drawChild(canvas, child, drawingTime);
    }

    @Override
    public void computeScroll() {
        // Shadow alpha is the inverse of progress, so progress 0.25 gives 0.75.
        shadowAlpha = 1f - swipeProgress;
        // Keeps posting animation frames while the helper is still settling a released view.
        if (dragHelper.continueSettling()) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /**
     * Targets the content view's own width, the fully-out position.
     */
    public final void slideContentOut() {
        int left = contentView.getWidth();
        dragHelper.smoothSlideViewTo(contentView, left);
        invalidate();
    }

    public final void setEdgeSize(float size) {
        // The float goes to the helper's sensitivity, not to its pixel edge size.
        dragHelper.setSensitivity(getContext(), size);
    }

    public final void addSwipeListener(SwipeListener listener) {
        if (swipeListeners == null) {
            swipeListeners = new ArrayList();
        }
        swipeListeners.add(listener);
    }

    public final void setSwipeActivity(SwipebackActivity activity) {
        swipeActivity = activity;
        contentView = swipeActivity.getContentView();
    }

    public final void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

    public final void resetEdgeSize() {
        // Narrows the edge to a fifth of the display width, e.g. 216 of 1080. screenWidth, and
        // with it the callback's drag range, shrink too.
        screenWidth = (int) (0.2f * getResources().getDisplayMetrics().widthPixels);
        dragHelper.setEdgeSize(screenWidth);
    }

    public final void removeSwipeListener(SwipeListener listener) {
        if (swipeListeners != null) swipeListeners.remove(listener);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean res = false;
        // Exceptions from the helper are printed and swallowed, so the event is not intercepted.
        try {
            if (swipeEnabled) {
                res = dragHelper.shouldInterceptTouchEvent(event);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean res = false;
        try {
            if (swipeEnabled) {
                dragHelper.processTouchEvent(event);
                // Every event is claimed while swiping is enabled, so the rest of the gesture
                // reaches the helper.
                res = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children are placed only on a change or when the activity asks; otherwise they keep
        // their earlier positions. swipeActivity must already be set.
        if (changed || swipeActivity.needsRelayout()) {
            int childLeft = 0;
            final int count = getChildCount();
            for (int i = 0; i < count; i++) {
                final View child = getChildAt(i);
                if (child.getVisibility() == GONE) {
                    continue;
                }
                final int width = child.getMeasuredWidth();
                // Visible children sit side by side from x 0, GONE ones skipped. Two 1080-wide
                // children land at 0 and 1080.
                child.layout(childLeft, 0, childLeft + width, child.getMeasuredHeight());
                childLeft += width;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // Each child gets this layout's own specs, so it can be as wide as the layout.
            child.measure(widthMeasureSpec, heightMeasureSpec);
        }
    }
};
