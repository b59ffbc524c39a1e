/*
 * Drag-helper callbacks for a swipe layout. They keep the dragged view between 0 and its width,
 * turn its left edge into the layout's swipe progress, and pass each change on to the layout's
 * listeners. On release they settle the view out past its width or back to 0. The edgeReached flag
 * lets a finish be reported once per capture or per dip below the threshold.
 */
package com.bratevel.any.myswipeback;

import android.view.View;

import java.util.Iterator;

final class SwipebackDragCallback extends DragCallback {

    final SwipebackFGLayout layout;
    /**
     * Set on capture or when progress falls below the threshold, and cleared when finish is
     * reported. Listeners hear onSwipeFinished again only after one of those.
     */
    private boolean edgeReached;

    SwipebackDragCallback(SwipebackFGLayout layout) {
        super();
        this.layout = layout;
    }

    @Override
    public final int getViewHorizontalDragRange() {
        return layout.screenWidth;
    }

    @Override
    public final int clampViewPositionHorizontal(View child, int left) {
        int w = child.getWidth();
        // Clamps to [0, width]. With width 1080, left -20 gives 0 and left 1200 gives 1080.
        return Math.min(w, Math.max(left, 0));
    }

    @Override
    public final void onViewReleased(View releasedChild, float xvel) {
        int w = releasedChild.getWidth();
        int left = 0;

        // A rightward fling, or a release with no velocity past the threshold, settles the view
        // out; anything else, including a leftward fling, settles it back to 0. With threshold
        // 0.3, a still release at progress 0.5 goes out.
        if (xvel > 0.0f || (xvel == 0.0f && layout.swipeProgress > layout.swipeThreshold)) {
            // The target lies beyond the view's width by the shadow drawable's intrinsic width
            // plus 10.
            left = w + layout.shadowDrawable.getIntrinsicWidth() + 10;
        }
        layout.dragHelper.settleCapturedViewAt(left);
        layout.invalidate();
    }

    @Override
    public final void onViewPositionChanged(View v, int left, int top, int dx, int dy) {
        super.onViewPositionChanged(v, left, top, dx, dy);
        // Progress is left divided by the content view's width, so left 540 on a 1080-wide view
        // gives 0.5.
        layout.swipeProgress = Math.abs((float) left / (float) layout.contentView.getWidth());
        layout.dragOffset = left;
        layout.invalidate();
        if(layout.swipeProgress < layout.swipeThreshold && !edgeReached) {
            edgeReached = true;
        }

        if (layout.swipeListeners != null && !layout.swipeListeners.isEmpty()) {
            for (Iterator iter = layout.swipeListeners.iterator(); iter.hasNext(); ((SwipeListener) iter.next()).onSwipeProgress(layout.swipeProgress)) {}
        }

        // Finish is reported only at full progress and only when isSwipeBackEnabled() returns
        // true.
        if (layout.swipeProgress < 1.0f || !layout.swipeActivity.isSwipeBackEnabled()) {
            return;
        }
        // Because edgeReached is required, a second finish report needs a new capture or a dip
        // below the threshold.
        if (layout.swipeListeners != null && !layout.swipeListeners.isEmpty() && layout.swipeProgress >= layout.swipeThreshold && edgeReached) {
            edgeReached = false;
            for (Iterator iter = layout.swipeListeners.iterator(); iter.hasNext(); ((SwipeListener) iter.next()).onSwipeFinished()) {}
        }
    }

    @Override
    public final boolean tryCapture(int pointerId) {
        // Only pointers the helper reports as touching the tracked edge start a drag, and each
        // capture re-arms edgeReached.
        boolean res = layout.dragHelper.isEdgeTouched(pointerId);
        if (res) {
            if (layout.swipeListeners != null && !layout.swipeListeners.isEmpty()) {
                // the listeners are walked without being notified
                for (Iterator iter = layout.swipeListeners.iterator(); iter.hasNext(); iter.next());
            }
            edgeReached = true;
        }
        return res;
    }

}
