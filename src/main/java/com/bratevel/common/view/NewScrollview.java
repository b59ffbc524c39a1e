/*
 * Keeps an optional ViewMarker listener. On request it walks its whole view tree depth first,
 * calling refreshTheme on each MyLineView it meets so the divider lines recolour.
 */
package com.bratevel.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * ScrollView of a settings-like page whose divider lines (MyLineView) follow read mode.
 */
public class NewScrollview extends ScrollView {
	private ViewMarker scrollListener;

	public NewScrollview(Context context) {
		super(context);
	}

	public NewScrollview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NewScrollview(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public final void setScrollListener(ViewMarker listener) {
		this.scrollListener = listener;
	}

	/**
	 * Recolours every MyLineView inside for the current read mode.
	 */
	public final void refreshLines() {
		refreshLines(this);
	}

	private static void refreshLines(View view) {
		// A MyLineView is refreshed but not searched further, and any other view that is not a
		// ViewGroup ends that branch of the walk.
		if (view instanceof MyLineView) {
			((MyLineView) view).refreshTheme();
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				refreshLines(group.getChildAt(i));
			}
		}
	}
}
