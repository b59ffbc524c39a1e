/*
 * Vertical scroll container for a message detail screen that adds gesture tracking on top of
 * MsgScrollListView. Each ACTION_DOWN, seen in both onInterceptTouchEvent and onTouchEvent,
 * records the start point and clears intercepted. MOVE events compare horizontal and vertical
 * travel against the system touch slop. A Scroller is advanced frame by frame in computeScroll.
 * The decision to intercept is left to the parent class.
 */
package com.bratevel.newtoreader.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

public class MsgDetailScrollView extends MsgScrollListView {

	private float downX2, downY2;
	private int lastTouchY;
	private boolean intercepted = false;

	private MyMsgContentLinearLayout contentLayout;
	MagazineListener scrollListener;

	private GestureDetector gestureDetector=new GestureDetector(getContext(),new GestureHandler());
	private Scroller scroller=new Scroller(getContext());// 处理滑动事件
	 /**
	  * Scaled system touch slop in pixels, the minimum travel counted as a drag.
	  */
	 private int touchSlop2;// 移动距离

	public MsgDetailScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		if(getSdkVersion()>8){
		setOverScrollMode(View.OVER_SCROLL_NEVER);
		}
		setFadingEdgeLength(0);
		touchSlop2 = ViewConfiguration.get(getContext()).getScaledTouchSlop();
	}

	/**
	 * Build.VERSION.SDK is a string. A value that does not parse gives 0, which makes the
	 * over-scroll check in the constructor fail, so over-scroll stays at its default.
	 */
	private static int getSdkVersion() {
		int sdkVersion = 0;
		try {
			sdkVersion = Integer.valueOf(Build.VERSION.SDK);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sdkVersion;
	}

	/**
	 * While the Scroller runs, each frame scrolls to its current position and posts another
	 * invalidate, and that invalidate calls this method again until the Scroller finishes.
	 */
	public void computeScroll() {
		super.computeScroll();
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();// 通过此方法导致重新调用computeScroll()
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The parent class already picked the list LinearLayout. Here it must be a
		// MyMsgContentLinearLayout, or the cast throws.
		contentLayout = (MyMsgContentLinearLayout) getListLayout();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downX2 = ev.getX();
			downY2 = ev.getY();
			lastTouchY = (int) ev.getY();
			intercepted = false;
		}
		// The detector sees every event that passes through interception, including those a child
		// later consumes.
		gestureDetector.onTouchEvent(ev);
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			int tempDistance2 = (int) Math.abs(downX2 - event.getX());
			int tempDistance = (int) Math.abs(downY2 - event.getY());
			// A drag counts as vertical only when its vertical travel exceeds both the touch slop
			// and the horizontal travel.
			if (tempDistance > touchSlop2 && tempDistance > tempDistance2) {
				event.getY();
			}
			lastTouchY = (int) event.getY();

			break;

		case MotionEvent.ACTION_DOWN:
			downX2 = event.getX();
			downY2 = event.getY();
			lastTouchY = (int) event.getY();
			intercepted = false;
			break;
		case MotionEvent.ACTION_UP:
			
			int scrollY=getScrollY();
			break;

		default:
			break;
		}
		// While intercepted is true the event is consumed here without scrolling. Otherwise
		// ScrollView scrolls as usual.
		return intercepted ? intercepted : super.onTouchEvent(event);
	}

	
	private class GestureHandler extends GestureDetector.SimpleOnGestureListener{
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {
			
			return super.onScroll(e1, e2, distanceX, distanceY);
		}
	}
}
