/*
 * Builds a row of eight equal-width ImageViews that callers fill with frames, and lays one
 * selector ImageView over the chosen slot. A touch maps its x position to a slot index, copies
 * that slot's drawable into the selector, requests a layout to move it and hands the drawable to
 * the DrawableCallback. selectedIndex is the state shared between touch handling and onLayout.
 */
package com.bratevel.media.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Strip of video frames to pick a cover from: touching or dragging along it moves a framed
 * selector onto a frame and reports that frame's drawable.
 */
public class CoverLayout extends FrameLayout {
	private static final int COVER_COUNT = 8;
	private final ImageView[] covers = new ImageView[COVER_COUNT];
	private ImageView selector;
	private int selectedIndex = 0;
	private DrawableCallback listener;

	public CoverLayout(Context context) {
		super(context);
		init(context);
	}

	public CoverLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		LinearLayout row = new LinearLayout(context);
		for (int i = 0; i < COVER_COUNT; i++) {
			covers[i] = new ImageView(context);
			covers[i].setScaleType(ImageView.ScaleType.CENTER_CROP);
			// Zero width with weight 1 splits the row into COVER_COUNT equal slots, which both
			// onLayout and onTouchEvent assume.
			row.addView(covers[i], new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
		}
		addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		selector = new ImageView(context);
		selector.setScaleType(ImageView.ScaleType.CENTER_CROP);
		GradientDrawable frame = new GradientDrawable();
		frame.setStroke((int) (2 * getResources().getDisplayMetrics().density), Color.WHITE);
		selector.setForeground(frame);
		// Hidden until showSelector is called; touches still fill and move it while it is
		// invisible.
		selector.setVisibility(View.INVISIBLE);
		// Added after the row so it draws on top; its real bounds come from onLayout, not from
		// these params.
		addView(selector, new LayoutParams(0, LayoutParams.MATCH_PARENT));
	}

	public final int getCoverCount() {
		return COVER_COUNT;
	}

	public final ImageView getCoverView(int index) {
		return covers[index];
	}

	public final ImageView getSelectorView() {
		return selector;
	}

	public final int getSelectedIndex() {
		return selectedIndex;
	}

	public final void setOnCoverSelectListener(DrawableCallback listener) {
		this.listener = listener;
	}

	public final void showSelector() {
		selector.setVisibility(View.VISIBLE);
		requestLayout();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Uses an integer slot width: at 803 px wide, w = 100, so the selector for slot 3 spans
		// 300 to 400.
		int w = (right - left) / COVER_COUNT;
		int x = selectedIndex * w;
		selector.layout(x, 0, x + w, bottom - top);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Prevents division by zero before the first layout.
		if (getWidth() == 0) {
			return false;
		}
		// Slot from x: at width 800, x = 250 gives 250 * 8 / 800 = 2. The clamp keeps drags past
		// either edge on slot 0 or slot 7.
		int index = (int) (event.getX() * COVER_COUNT / getWidth());
		index = Math.max(0, Math.min(COVER_COUNT - 1, index));
		// ACTION_DOWN always reselects, even the same slot, so a first tap reports; a move reports
		// only when the slot changes.
		if (index != selectedIndex || event.getAction() == MotionEvent.ACTION_DOWN) {
			selectedIndex = index;
			selector.setImageDrawable(covers[index].getDrawable());
			requestLayout();
			// A slot with no frame yet is still selected and shown empty, but it is not reported.
			if (listener != null && covers[index].getDrawable() != null) {
				listener.onDrawableReady(covers[index].getDrawable());
			}
		}
		return true;
	}
}
