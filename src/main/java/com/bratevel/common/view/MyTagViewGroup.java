/*
 * Places tag views left to right with 8 dp between tags and between rows, and starts a new row
 * when the next tag would pass the right padding edge. setTags rebuilds every child from a
 * SpecialCategoryBean list; each child gets a TagClickListener holding the list and its tag.
 * onMeasure and onLayout follow the same wrapping rule.
 */
package com.bratevel.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.bratevel.common.bean.SpecialCategoryBean;
import com.bratevel.common.util.AppUtils;

import java.util.List;

/**
 * Tags laid out in rows that wrap at the view's width. A click on a tag reports its list index
 * to the item click listener.
 */
public class MyTagViewGroup extends ViewGroup {
	AdapterView.OnItemClickListener itemClickListener;

	public MyTagViewGroup(Context context) {
		super(context);
	}

	public MyTagViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public final void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		this.itemClickListener = listener;
	}

	/**
	 * One tag per SpecialCategoryBean, showing its title. A null list leaves no tags.
	 */
	public final void setTags(List tags) {
		removeAllViews();
		if (tags == null) {
			return;
		}
		int padH = dp(10);
		int padV = dp(4);
		for (Object item : tags) {
			SpecialCategoryBean tag = (SpecialCategoryBean) item;
			TextView view = new MyNormalTextView(getContext());
			view.setText(tag.title);
			view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			view.setTextColor(AppUtils.getThemeColor(getContext()));
			view.setGravity(Gravity.CENTER);
			view.setPadding(padH, padV, padH, padV);
			view.setOnClickListener(new TagClickListener(this, tags, tag));
			addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		}
	}

	private int dp(int value) {
		return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
		// With an UNSPECIFIED width there is no limit, so all tags stay on one row and the view
		// asks for its widest row plus padding.
		boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
		int spacing = dp(8);
		int x = 0;
		int rowHeight = 0;
		int height = 0;
		int widest = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			measureChild(child, widthMeasureSpec, heightMeasureSpec);
			int w = child.getMeasuredWidth();
			// The x > 0 test puts a tag wider than the whole row alone on a row, without an empty
			// row before it. For example, with maxWidth 300, spacing 16 and three 120 px tags, x
			// is 272 after two tags. Since 272 + 120 > 300, the third tag starts a new row.
			if (bounded && x > 0 && x + w > maxWidth) {
				height += rowHeight + spacing;
				x = 0;
				rowHeight = 0;
			}
			x += w + spacing;
			// Subtracting spacing drops the gap counted after the row's last tag.
			widest = Math.max(widest, x - spacing);
			rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
		}
		// Adds the last row, which the loop never closes; with no children only the vertical
		// padding remains.
		height += rowHeight + getPaddingTop() + getPaddingBottom();
		int width = bounded ? MeasureSpec.getSize(widthMeasureSpec) : widest + getPaddingLeft() + getPaddingRight();
		setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int maxRight = r - l - getPaddingRight();
		int spacing = dp(8);
		int x = getPaddingLeft();
		int y = getPaddingTop();
		int rowHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int w = child.getMeasuredWidth();
			int h = child.getMeasuredHeight();
			// Same break test as onMeasure, counted from the left padding, so both agree on where
			// each row ends.
			if (x > getPaddingLeft() && x + w > maxRight) {
				x = getPaddingLeft();
				y += rowHeight + spacing;
				rowHeight = 0;
			}
			child.layout(x, y, x + w, y + h);
			x += w + spacing;
			rowHeight = Math.max(rowHeight, h);
		}
	}
}
