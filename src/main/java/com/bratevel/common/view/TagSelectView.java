/*
 * Draws, on each onDraw, a filled circle in the theme colour from AppUtils with a white tick
 * stroked over it, both scaled to the view's smaller half-side.
 */
package com.bratevel.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.bratevel.common.util.AppUtils;

/**
 * Check mark of a selected guide tag: a theme-coloured circle with a white tick, centred.
 */
public class TagSelectView extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path tick = new Path();

	public TagSelectView(Context context) {
		super(context);
	}

	public TagSelectView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		// Radius is 80% of the smaller half-side; a 100x60 view gives cx 50, cy 30 and r 24.
		float r = Math.min(cx, cy) * 0.8f;
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(AppUtils.getThemeColor(getContext()));
		canvas.drawCircle(cx, cy, r, paint);
		// The path is reused across draws, so it is reset to keep old ticks from piling up.
		tick.reset();
		tick.moveTo(cx - r * 0.45f, cy);
		tick.lineTo(cx - r * 0.1f, cy + r * 0.35f);
		tick.lineTo(cx + r * 0.5f, cy - r * 0.3f);
		paint.setStyle(Paint.Style.STROKE);
		// Stroke width scales with the circle: r 24 gives 3.6 px.
		paint.setStrokeWidth(r * 0.15f);
		paint.setColor(0xFFFFFFFF);
		canvas.drawPath(tick, paint);
	}
}
