package com.bratevel.special.swipemenulistview;

/**
 * Fills the swipe menu of the row at position.
 */
public interface SwipeMenuCreator {

	void create(SwipeMenu menu, int position);
}
