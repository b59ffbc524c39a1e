/*
 * Callback fired once when a leftward swipe is detected in a gesture.
 */
package com.bratevel.common.view;

public interface SwipeCallback {

    void onSwipeLeft();
}
