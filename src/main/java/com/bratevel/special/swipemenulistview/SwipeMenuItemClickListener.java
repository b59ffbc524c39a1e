package com.bratevel.special.swipemenulistview;

/**
 * Told which row's menu item was tapped.
 */
public interface SwipeMenuItemClickListener {

	void onMenuItemClick(int position);
}
