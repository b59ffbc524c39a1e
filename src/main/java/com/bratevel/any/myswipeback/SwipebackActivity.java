/*
 * An activity meets this contract to take part in swipe-back: enablement, relayout need, swipe
 * layout, finish hook and content view.
 */
package com.bratevel.any.myswipeback;

import android.view.View;

public interface SwipebackActivity {
    
    boolean isSwipeBackEnabled();
    
    boolean needsRelayout();
    
    SwipebackFGLayout getSwipeLayout();
    
    void finishSwipeBack();
    
    View getContentView();

}
