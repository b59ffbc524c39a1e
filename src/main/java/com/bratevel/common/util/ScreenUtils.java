/*
 * Reads screen size and density from the display metrics of the given resources.
 */
package com.bratevel.common.util;

import android.content.Context;
import android.content.res.Resources;

/** 屏幕尺寸工具类 */
public final class ScreenUtils {

	public static final int getScreenHeight(Context ctx) {
		return ctx.getResources().getDisplayMetrics().heightPixels;
	}

	public static int getTwoDpPixels(Resources res) {
		// Rounds two dp to the nearest pixel: density 2.75 gives 5.5 + 0.5 = 6.
		final float fpixels = res.getDisplayMetrics().density * 2;
		return (int) (fpixels + 0.5f);
	}

	public static final int getScreenWidth(Context ctx) {
		return ctx.getResources().getDisplayMetrics().widthPixels;
	}
}
