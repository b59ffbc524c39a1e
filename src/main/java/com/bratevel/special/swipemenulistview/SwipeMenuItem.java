package com.bratevel.special.swipemenulistview;

import android.content.Context;

/**
 * One button of a swipe menu: a coloured block of a given width.
 */
public class SwipeMenuItem {
	final Context context;
	int backgroundRes;
	int width;
	int id;
	String title;

	public SwipeMenuItem(Context context) {
		this.context = context;
	}

	public final void setBackground(int colorRes) {
		this.backgroundRes = colorRes;
	}

	public final void setWidth(int width) {
		this.width = width;
	}

	public final void setId(int id) {
		this.id = id;
	}

	/**
	 * Makes this the delete button: its title reads 删除.
	 */
	public final void setup() {
		this.title = "删除";
	}
}
