package com.bratevel.common.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.lang.reflect.Field;

/**
 * ViewPager whose page changes take a fixed 1000 ms (FixedSpeedScroller) and which tells a
 * ScrollCallback when a touch starts and ends, so an auto-scrolling banner can pause meanwhile.
 */
public class MyViewPager extends ViewPager {
	private ScrollCallback touchListener;

	public MyViewPager(Context context) {
		super(context);
		initScroller(context);
	}

	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		initScroller(context);
	}

	private void initScroller(Context context) {
		try {
			Field field = ViewPager.class.getDeclaredField("mScroller");
			field.setAccessible(true);
			field.set(this, new FixedSpeedScroller(this, context));
		} catch (Exception e) {
			// the default scroller stays
		}
	}

	public final void setTouchListener(ScrollCallback listener) {
		this.touchListener = listener;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (touchListener != null) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				touchListener.onStart();
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				touchListener.onEnd();
				break;
			}
		}
		return super.dispatchTouchEvent(ev);
	}
}
