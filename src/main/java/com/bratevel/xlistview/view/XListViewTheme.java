package com.bratevel.xlistview.view;

import android.content.Context;

/**
 * Colour of the lists' refresh rings, set once from the app's theme colour.
 */
public final class XListViewTheme {
	static int themeColor = 0xFF3F9FE0;

	private XListViewTheme() {
	}

	public static void setThemeColor(Context context, int color) {
		themeColor = color;
	}
}
