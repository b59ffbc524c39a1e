/*
 * Scroller that ignores any requested duration and runs every scroll over a fixed 1000 ms. Page
 * changes in the owning pager therefore animate at one speed, whatever length the caller asks for.
 */
package com.bratevel.common.view;

import android.content.Context;
import android.widget.Scroller;

/**
 * viewpager的动画速度
 * 
 */
public final class FixedSpeedScroller extends Scroller {
	final MyViewPager pager;
	private int duration = 1000;

	public FixedSpeedScroller(MyViewPager myViewPager, Context context) {
		super(context);
		pager = myViewPager;
	}

	@Override
	public final void startScroll(int startX, int startY, int dx, int dy) {
		super.startScroll(startX, startY, dx, dy, duration);
	}

	@Override
	public final void startScroll(int startX, int startY, int dx, int dy, int time) {
		// The time argument is dropped in favour of the fixed duration.
		super.startScroll(startX, startY, dx, dy, duration);
	}
}
