/*
 * ScrollView that gives an inner LinearLayout list the upward drags once the view has scrolled
 * exactly to that list's height. dispatchTouchEvent records where each gesture starts and, on
 * MOVE, UP and CANCEL, recomputes interceptDisabled through shouldInterceptVertical.
 * onInterceptTouchEvent reads that flag to decide whether ScrollView may claim the gesture.
 * onFinishInflate finds the list inside the single content child and throws if there is none.
 */
package com.bratevel.newtoreader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class MsgScrollListView extends ScrollView {

	
	private float downX,downY;
	private int scrollOffset=0;
	private boolean interceptDisabled=false;
	private int lastScrollPos=-1;
	private int lastTouchId=-1;
	private LinearLayout listLayout;
	private int touchSlop;
	
	public MsgScrollListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop=ViewConfiguration.get(getContext()).getScaledTouchSlop();
	}
	
	
	/**
	 * Example with a touch slop of 24: down at y=500, now at y=460 with 10px of sideways travel
	 * gives scrollPos -40 and deltaY 40 > 24 > 10. The result is true only if getScrollY() also
	 * equals listLayout's height.
	 */
	private boolean shouldInterceptVertical(MotionEvent ev){
		int scrollPos= (int)(ev.getY() - downY);

		boolean reslut=false;
		int deltaX=(int)Math.abs(downX-ev.getX());
		int deltaY=(int)Math.abs(downY-ev.getY());
		
		reslut=scrollPos<0 && deltaY>deltaX && deltaY>touchSlop && listLayout.getHeight()==getScrollY();
		
		return reslut;
	}
	
	
	public final LinearLayout getListLayout(){
		return listLayout;
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
			
		// dispatchTouchEvent runs before onInterceptTouchEvent for the same event, so the flag is
		// always fresh when it is read.
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX=ev.getX();
			downY=ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			interceptDisabled=shouldInterceptVertical(ev);
			break;case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
			interceptDisabled=shouldInterceptVertical(ev);	
		default:
			break;
		}
		return super.dispatchTouchEvent(ev);
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		if(getChildCount()<0){
			throw new IllegalStateException(" size is > 0");
		}
		// The first child must be a LinearLayout, or the cast throws. Of its children, the last
		// LinearLayout found becomes listLayout.
		LinearLayout layout=(LinearLayout) getChildAt(0);
		for (int i = 0; i < layout.getChildCount(); i++) {
			View temp=layout.getChildAt(i);
			if(temp instanceof LinearLayout ){
				this.listLayout=(LinearLayout) temp;
			}
		}
		
		if(listLayout==null){
			throw new IllegalStateException(" linearview and listView is not null");
		}
	}
	
	/**
	 * 已滚动到列表位置且向上滑动时不拦截事件，交给子 view 处理
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		
		if(interceptDisabled){
			return false;
		}
		
		return super.onInterceptTouchEvent(ev);
	}
	
}
