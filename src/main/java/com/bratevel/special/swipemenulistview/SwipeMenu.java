package com.bratevel.special.swipemenulistview;

import java.util.ArrayList;
import java.util.List;

/**
 * The items shown behind one row when it is swiped left.
 */
public class SwipeMenu {
	final List<SwipeMenuItem> items = new ArrayList<SwipeMenuItem>();

	public final void addMenuItem(SwipeMenuItem item) {
		items.add(item);
	}
}
