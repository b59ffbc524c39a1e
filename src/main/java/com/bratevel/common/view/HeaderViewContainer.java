package com.bratevel.common.view;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Holds a header in the grid's first cell of its row and measures it at the grid's full inner
 * width, so it spans all columns.
 */
final class HeaderViewContainer extends FrameLayout {
	final GridViewWithHeaderAndFooter grid;

	HeaderViewContainer(GridViewWithHeaderAndFooter grid, Context context) {
		super(context);
		this.grid = grid;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = grid.getMeasuredWidth() - grid.getPaddingLeft() - grid.getPaddingRight();
		super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
	}
}
