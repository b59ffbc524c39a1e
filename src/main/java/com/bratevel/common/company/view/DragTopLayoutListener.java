/*
 * One-shot layout listener. It gives the scroll view's content view the scroll view's own width
 * and height, then unregisters itself from the content view's observer.
 */
package com.bratevel.common.company.view;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

final class DragTopLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        final DragTopScrollView scrollView;

    DragTopLayoutListener(DragTopScrollView dragTopScrollView) {
        scrollView = dragTopScrollView;
    }

    @Override
    public final void onGlobalLayout() {
        //使内容视图与滚动视图同宽同高
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(scrollView.getWidth(), scrollView.getHeight());
        scrollView.contentView.setLayoutParams(layoutParams);
        ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = this;
        // setLayoutParams requests a new layout, so leaving the listener registered would run it
        // again on every later layout pass.
        scrollView.contentView.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
    }

}
