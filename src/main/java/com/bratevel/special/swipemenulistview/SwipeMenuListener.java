package com.bratevel.special.swipemenulistview;

/**
 * Marks the owner of a SwipeMenuListView (set with setSwipeMenuListener); it has no callbacks.
 */
public interface SwipeMenuListener {
}
