/*
 * A horizontal pager that shows images with three reused PageView children, placing page i at
 * i*(width+pageSpacing) in scroll space. Any page index maps onto one of the three views modulo 3,
 * so the current page and both neighbours always use different views. Subclasses supply loadPage,
 * recyclePage and onPageChanged, and setCurrentPage must run first to set the index and count.
 * onInterceptTouchEvent decides when to take a drag from the image, onTouchEvent scrolls and, on
 * release, moves to a neighbour or snaps back through the Scroller, and the image views' edge
 * callbacks let a drag pass between image and pager.
 */
package com.bratevel.common.img.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

public abstract class ImagePager extends ViewGroup implements PageEdgeListener {
	// 触发快速滚动的X轴速度
	private final int flingThreshold = 100;

	private int currentIndex = 0;
	/**
	 * Starts at 1, so scrollTo's upper clamp is 0 until setCurrentPage sets the real count.
	 */
	private int pageCount = 1;
	private SparseArray pages = new SparseArray(3);
	private VelocityTracker velocityTracker;
	private Scroller scroller;
	/**
	 * Origin for the next move's deltaX; it is reset to the finger's X on plain drags.
	 */
	private int downX;
	/**
	 * Set by the image views through onLeftEdge and onRightEdge, and cleared in endTouch.
	 */
	private boolean atLeftEdge = false;
	private boolean atRightEdge = false;
	private int pageSpacing = 10;
	private boolean intercepting = false;
	/**
	 * True while a drag at an edge has the pager resting on its page and the move is handed to the
	 * image instead.
	 */
	private boolean passingEdge = false;
	private boolean touchStarted = false;

	public ImagePager(Context context) {
		super(context);
		this.scroller = new Scroller(context);
		LayoutParams localLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		PageView localPageView1 = new PageView(context);
		PageView localPageView2 = new PageView(context);
		PageView localPageView3 = new PageView(context);
		addView(localPageView1, localLayoutParams);
		addView(localPageView2, localLayoutParams);
		addView(localPageView3, localLayoutParams);
		// Keys 0 to 2 match the modulo lookup in getPageView.
		this.pages.put(0, localPageView1);
		this.pages.put(1, localPageView2);
		this.pages.put(2, localPageView3);
		localPageView1.setEdgeListener(this);
		localPageView2.setEdgeListener(this);
		localPageView3.setEdgeListener(this);
		setBackgroundColor(Color.BLACK);
	}

	/**
	 * Clears the gesture's edge state at ACTION_UP or ACTION_CANCEL. The tracker is released;
	 * the next event obtains a fresh one.
	 */
	private void endTouch() {
		this.passingEdge = false;
		this.atLeftEdge = false;
		this.atRightEdge = false;
		this.touchStarted = false;
		this.velocityTracker.recycle();
		this.velocityTracker = null;
	}

	/**
	 * Records the touch start on the current image once per gesture. touchStarted is cleared on
	 * ACTION_UP and ACTION_CANCEL.
	 */
	private void recordTouchStart(MotionEvent event) {
		MyNewImageView imageView = getPageView(this.currentIndex)
				.getImageView();
		if ((imageView != null) && (!this.touchStarted)) {
			imageView.downX = event.getX();
			imageView.downY = event.getY();
			this.touchStarted = true;
		}
	}

	private void forwardTouchToPage(MotionEvent event) {
		MyNewImageView imageView = getPageView(this.currentIndex).getImageView();
		if (imageView != null) {
			imageView.onTouchEvent(event);
		}
	}

	private void setPageIndex(int index) {
		getPageView(index).setImageIndex(index);
	}

	private boolean isCurrentPageReady() {
		return getPageView(this.currentIndex).isImageReady();
	}

	private int getCurrentPageX() {
		return getPageX(this.currentIndex);
	}

	private int getPageX(int index) {
		// Example: width 480, spacing 10, index 2 gives 2*490 = 980.
		return index * (getWidth() + this.pageSpacing);
	}

	private void snapToCurrentPage() {
		snapToPage(this.currentIndex);
	}

	private void snapToPage(int index) {
		int dx = getPageX(index) - getScrollX();
		// Animates over 400 ms; computeScroll applies each step.
		this.scroller.startScroll(getScrollX(), 0, dx, 0, 400);
		postInvalidate();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// This first pass lays children end to end by measured width; the layoutPage calls below
		// then replace it with positions around the current page.
		int count = getChildCount();
		int right = 0;
		for (int i = 0; i < count; i++) {
			View v = getChildAt(i);
			if (v.getVisibility() != GONE) {
				int width = v.getMeasuredWidth();
				v.layout(right, 0, right + width, v.getMeasuredHeight());
				right += width;
			}
		}
		layoutPage(currentIndex - 1);
		layoutPage(currentIndex);
		layoutPage(currentIndex + 1);
		// scrollTo clamps this to the valid range.
		scrollTo(getCurrentPageX(), 0);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			// Each page gets the pager's own measure specs.
			getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	// the three page views are reused cyclically by index
	private PageView getPageView(int index) {
		// Adding the size first keeps index -1 valid: (-1+3)%3 = 2, the view that index 2 also
		// uses.
		int size = (index + this.pages.size()) % this.pages.size();
		return (PageView) this.pages.get(size);
	}

	private void stopScroll() {
		if (!this.scroller.isFinished())
			this.scroller.abortAnimation();
	}

	private void layoutPage(int index) {
		// A page spans from its own start to the next page's start, gap included; out-of-range
		// indices get a zero-size box so a reused view shows nothing.
		if ((index >= 0) && (index < this.pageCount))
			getPageView(index).layout(getPageX(index), 0,
					getPageX(1 + index), getHeight());
		else
			getPageView(index).layout(0, 0, 0, 0);
	}

	public final int getCurrentIndex() {
		return this.currentIndex;
	}

	public abstract void onPageChanged(int pageIndex);

	/**
	 * Neighbour views get their page number even when it is -1 or pageCount, but loadPage runs
	 * only for indices inside 0..pageCount-1.
	 */
	public final void setCurrentPage(int newIndex, int count) {
		this.currentIndex = newIndex;
		this.pageCount = count;
		requestLayout();
		onPageChanged(this.currentIndex);
		setPageIndex(this.currentIndex);
		loadPage(this.currentIndex);
		setPageIndex(-1 + this.currentIndex);
		if (-1 + this.currentIndex >= 0)
			loadPage(-1 + this.currentIndex);
		setPageIndex(1 + this.currentIndex);
		if (1 + this.currentIndex < this.pageCount)
			loadPage(1 + this.currentIndex);
	}

	public final void setPageLoading(int index, boolean loading) {
		getPageView(index).setLoading(loading);
	}

	public final void setPageBitmap(Bitmap bitmap, int index) {
		getPageView(index).setBitmap(bitmap);
	}

	@Override
	public final void onLeftEdge() {
		this.atLeftEdge = true;
	}

	public abstract void loadPage(int pageIndex);

	@Override
	public final void onRightEdge() {
		this.atRightEdge = true;
	}

	public abstract void recyclePage(int pageIndex);

	public void computeScroll() {
		// Runs during drawing; each step scrolls and requests another frame until the Scroller
		// finishes.
		if (this.scroller.computeScrollOffset()) {
			scrollTo(this.scroller.getCurrX(), this.scroller.getCurrY());
			postInvalidate();
		}
	}

	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}

	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Starts from the ViewGroup default and is overridden below.
		this.intercepting = super.onInterceptTouchEvent(event);
		switch (MotionEvent.ACTION_MASK & event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			this.downX = (int) event.getX();
			// A new touch stops any snap animation where it is.
			stopScroll();
			break;
		case MotionEvent.ACTION_MOVE:
			stopScroll();
			// Once an image reports an edge, the pager takes the rest of the gesture.
			if ((this.atLeftEdge) || (this.atRightEdge)) {
				this.intercepting = true;
			} else {
				// When the current image's isZoomed is false, one finger moving more than 5 px
				// from downX is taken as a page drag.
				if ((!isCurrentPageReady())
						&& (event.getPointerCount() == 1)
						&& (Math.abs(event.getX() - this.downX) > 5.0F)) {
					this.intercepting = true;
					return this.intercepting;
				}

				// downX follows each move that is not taken, so the 5 px test compares against the
				// previous event.
				this.downX = (int) event.getX();
			}
			break;
		case MotionEvent.ACTION_UP:
			this.touchStarted = false;

			// When the current image reports isZoomed, the pager re-aligns to the current page.
			if (isCurrentPageReady())
				snapToCurrentPage();
			break;
		default:
			break;
		}
		return this.intercepting;
	}

	public void scrollTo(int x, int y) {
		// Example: pageCount 3, width 480, spacing 10 clamps x to 0..980; View.scrollBy goes
		// through this method too.
		super.scrollTo(
				Math.max(0,
						Math.min(x, getPageX(-1 + this.pageCount))),
				y);
	}

	public boolean onTouchEvent(MotionEvent event) {
		// Obtained lazily and released in endTouch.
		if (this.velocityTracker == null)
			this.velocityTracker = VelocityTracker.obtain();
		this.velocityTracker.addMovement(event);
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			// Velocity in pixels per second.
			this.velocityTracker.computeCurrentVelocity(1000);
			int xV = (int) this.velocityTracker.getXVelocity();
			// How far the pager has been dragged from the current page's resting position.
			int deltaOfPage = Math.abs(getScrollX() - getCurrentPageX());
			if (this.passingEdge) {
				forwardTouchToPage(event);
				snapToCurrentPage();
			} else if ((xV > flingThreshold)&& (deltaOfPage > getWidth() / 10)) {
				if (this.currentIndex > 0) {
					this.currentIndex -= 1;
					// After the decrement, the view for currentIndex-1 is the one that held the
					// old next page (currentIndex+2), so that page is recycled before its view is
					// reused.
					recyclePage(2 + this.currentIndex);
					setPageIndex(-1 + this.currentIndex);
					setPageBitmap(null, -1 + this.currentIndex);
					layoutPage(-1 + this.currentIndex);
					loadPage(-1 + this.currentIndex);
					onPageChanged(this.currentIndex);
				}
				// At page 0 no page changes and this just snaps back.
				snapToPage(this.currentIndex);
				if (isCurrentPageReady())
					forwardTouchToPage(event);
			} else if (xV < -flingThreshold
					&& deltaOfPage > getWidth() / 10) {
				if (this.currentIndex < this.pageCount - 1) {
					this.currentIndex += 1;
					// Mirror of the previous branch: the view for currentIndex+1 last held
					// currentIndex-2.
					recyclePage(-2 + this.currentIndex);
					setPageIndex(1 + this.currentIndex);
					setPageBitmap(null, 1 + this.currentIndex);
					layoutPage(1 + this.currentIndex);
					loadPage(1 + this.currentIndex);
					onPageChanged(this.currentIndex);
				}
				snapToPage(this.currentIndex);
				if (isCurrentPageReady())
					forwardTouchToPage(event);
			} else {
				snapToCurrentPage();
				// The image also gets the lift so it can end its own gesture.
				if ((this.atLeftEdge) || (this.atRightEdge))
					forwardTouchToPage(event);
			}
			endTouch();
			break;
		case MotionEvent.ACTION_MOVE:
			// Positive when the finger moved left, toward the next page.
			float deltaX = this.downX - event.getX();
			if ((this.atLeftEdge) && (deltaX > 0.0F)) {
				// If an earlier drag left the pager short of the current page, scroll back first
				// without passing it. Example: scrollX 900, page X 980, deltaX 120 scrolls by only
				// 80.
				if (getScrollX() < getCurrentPageX()) {
					scrollBy((int) Math.min(deltaX, getCurrentPageX() - getScrollX()), 0);
					passingEdge = false;
				} else {
					// Once aligned, the move goes to the image instead; downX is left alone, so
					// deltaX keeps measuring from the same origin.
					recordTouchStart(event);
					forwardTouchToPage(event);
					this.passingEdge = true;
				}
			} else if ((this.atRightEdge) && (deltaX < 0.0F)) {
				if (getScrollX() > getCurrentPageX()) {
					scrollBy(
							(int) Math.max(deltaX, getCurrentPageX()- getScrollX()), 0);
					this.passingEdge = false;
				} else {
					recordTouchStart(event);
					this.passingEdge = true;
					forwardTouchToPage(event);
				}
			} else {
				// Plain drag: move with the finger and make this X the new origin.
				scrollBy((int) deltaX, 0);
				downX = (int) event.getX();
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			// A cancelled gesture always returns to the current page.
			snapToCurrentPage();
			endTouch();
			break;
		}
		return true;
	}
}
