/*
 * ScrollView that decides, on each touch move, whether to give up intercepting so the gesture
 * reaches its content children. dispatchTouchEvent records the down point, classifies every move
 * as an upward vertical drag past the touch slop or not, checks whether the content is scrolled to
 * its bottom, and stores the result in intercepting before the framework asks
 * onInterceptTouchEvent. A ScrollCheck callback says whether scrolling at the top is allowed. The
 * single child must be a LinearLayout with at least two children, because onFinishInflate casts
 * the first child and attaches a layout listener to that layout's second child.
 */
package com.bratevel.common.company.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class DragTopScrollView extends ScrollView {

    private ScrollCheck scrollListener;
    private boolean dragging = false;
    private boolean intercepting = false;
    /**
     * Distance in pixels, already scaled for screen density, that a finger must travel before a
     * move counts as a drag.
     */
    private int touchSlop;

    public DragTopScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    /**
     * 设置滚动检查回调，未设置时isTopAllowed返回false
     * @param scrollListener
     */
    public final void setScrollListener(ScrollCheck scrollListener) {
        this.scrollListener = scrollListener;
    }

    /**
     * Coordinates of the last ACTION_DOWN, reset to -1 once the gesture ends or is cancelled.
     */
    private int downX, downY;
    public final boolean isTopAllowed() {
        if (scrollListener == null) {
            return false;
        } else {
            return scrollListener.canScroll();
        }
    }
    
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
        case MotionEvent.ACTION_DOWN:
            downY = (int) ev.getY();
            downX = (int) ev.getX();
            break;
        case MotionEvent.ACTION_CANCEL:
        case MotionEvent.ACTION_UP:
            downY = downX = -1;
            break;
        case MotionEvent.ACTION_MOVE:
            int moveY = (int) ev.getY();
            int moveX = (int) ev.getX();
            int absX = Math.abs(downX - moveX);
            int absY = Math.abs(downY - moveY);
            // Negative when the finger has moved up the screen, because y grows downward.
            int offsetY = (int) (ev.getY() - downY);
            // 竖直方向向上滑动且超过touchSlop时视为拖动
            if (absY > absX && absY > touchSlop && offsetY < 0) {
                dragging = true;
            } else {
                dragging = false;
            }

            // 是否已滚动到内容底部
            boolean bottom = (getHeight() + getScrollY() >= contentLayout.getHeight());
            // 为true时不拦截事件，交给子控件处理
            intercepting = (dragging && !bottom) || (!dragging && isTopAllowed()) ? false
                    : true;
            break;
        default:
            break;
        }

        // The flag has to be set before this call, because super.dispatchTouchEvent is what calls
        // onInterceptTouchEvent for this same event.
        return super.dispatchTouchEvent(ev);
    }

    View contentView;
    private LinearLayout contentLayout;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // 给第二个子控件注册布局监听器
        contentLayout=(LinearLayout) getChildAt(0);
        contentView = contentLayout.getChildAt(1);
        OnGlobalLayoutListener listener=new DragTopLayoutListener(this);
        ViewTreeObserver vto = contentView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(listener);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A true flag means "leave the event to the children": returning false stops the
        // ScrollView from stealing the gesture.
        if (intercepting) {
            return false;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }
}
