/*
 * Turns gestures on a PageView into view actions. The up event of a double tap goes to handleTap,
 * which zooms in or resets. A confirmed single tap goes to the view's callback, either as a link
 * tap or a background tap. Double taps are ignored until the view shows its full bitmap.
 */
package com.bratevel.view.mupdf;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.bratevel.common.log.LogUtil;

public final class GestureListener extends GestureDetector.SimpleOnGestureListener {

    final PageView view;

    public GestureListener(final PageView view) {
        this.view = view;
    }

    @Override
    public final boolean onDoubleTap(final MotionEvent e) {
        return super.onDoubleTap(e);
    }

    @Override
    public final boolean onDoubleTapEvent(final MotionEvent e) {
        // Returning false leaves the double tap unhandled while only the preview or the
        // placeholder is drawn.
        if (!view.showNormal) {
            return false;
        }
        if (e.getAction() == MotionEvent.ACTION_UP) {
            view.handleTap(e);
        } else {
            LogUtil.error("mg", "onDoubleTap:  ");
            return super.onDoubleTapEvent(e);
        }

        return true;
    }

    @Override
    public final boolean onSingleTapConfirmed(final MotionEvent e) {
        // linkAt takes view coordinates and adds the current scroll offset itself, so the raw
        // event position is passed.
        if (view.linkAt(e.getX(), e.getY()) != null) {
            if (view.callback != null) {
                view.callback.onLinkTapped();
            }
        } else {
            if (view.callback != null) {
                view.callback.onBackgroundTap();
            }
        }
        return true;
    }
}
