/*
 * Draws a grey filled circle at the view's centre, with a 2dp vertical line running from the
 * centre down to the bottom edge. onMeasure keeps an exact spec size. For AT_MOST it uses the
 * smaller of 10dp and the limit, and for UNSPECIFIED it uses 10dp. The height can then be
 * stretched from outside, as CultureDevelopeHeaderView.updateHeadHeight does, which lengthens the
 * line below the circle.
 */
package com.bratevel.common.company.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.bratevel.common.log.LogUtil;
import com.bratevel.common.util.AppUtils;
import com.bratevel.mobileforzhydnew.reader.R;

public class CultureDevelopHeadLineView extends View{

	/**
	 * The fallback size is 10dp converted to pixels at construction.
	 */
	private final int minSize = AppUtils.dpToPx(getContext(), 10);
	private Paint fillPaint;
	private Paint strokePaint;
	private Path path;

	public CultureDevelopHeadLineView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints();
	}
	public CultureDevelopHeadLineView(Context context) {
		super(context);
		initPaints();
	}

	
	private void initPaints() {
		fillPaint = new Paint();
		fillPaint.setAntiAlias(true);
		// Fill and stroke share one colour, so the circle and the line read as one shape.
		fillPaint.setColor(getResources().getColor(R.color.circle_grey_fill_color));
		fillPaint.setStyle(Paint.Style.FILL);
		strokePaint = new Paint();
		strokePaint.setAntiAlias(true);
		strokePaint.setColor(getResources().getColor(R.color.circle_grey_fill_color));
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(AppUtils.dpToPx(getContext(), 2));
		path = new Path();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The radius is half the width, so for a 10x10 view the circle fills it. In a taller view
		// the circle sits mid-height and the line covers only the lower half.
		canvas.drawCircle(getWidth()/2, getHeight()/2, getWidth()/2, fillPaint);
		canvas.drawLine(getWidth()/2, getHeight()/2, getWidth()/2, getHeight(), strokePaint);
		LogUtil.error("msg", "ondraw..." + getWidth() + "*" + getHeight());
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		// For example, at 3x density minSize is 30. An AT_MOST width of 300 gives 30, and an
		// EXACTLY width of 300 gives 300.
		final boolean widthSpecChanged = widthMode != MeasureSpec.EXACTLY;
		int widthResult = widthSize;
		if (widthSpecChanged) {
			widthResult = widthMode == MeasureSpec.AT_MOST ?
			  Math.min(minSize, widthSize) : minSize;
		}
		  
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		final boolean heightSpecChanged = heightMode != MeasureSpec.EXACTLY;
		int heightResult = heightSize;
		if (heightSpecChanged) {
			heightResult = heightMode == MeasureSpec.AT_MOST ?
			  Math.min(minSize, heightSize) : minSize;
		}
		setMeasuredDimension(widthResult, heightResult);
	}

}
