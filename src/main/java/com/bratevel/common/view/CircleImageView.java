/*
 * Draws the normal ImageView content through a circular clip centred in the view, with a radius of
 * half the shorter side. A 200×100 view, for example, shows a circle of radius 50 in its middle.
 */
package com.bratevel.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView clipped to the largest circle that fits its bounds (used for head photos).
 */
public class CircleImageView extends ImageView {
	private final Path clipPath = new Path();

	public CircleImageView(Context context) {
		super(context);
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int width = getWidth();
		int height = getHeight();
		clipPath.reset();
		clipPath.addCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, Path.Direction.CW);
		// Restoring to the saved count after drawing removes the clip, so later drawing on the
		// same canvas is not cut to the circle.
		int save = canvas.save();
		canvas.clipPath(clipPath);
		super.onDraw(canvas);
		canvas.restoreToCount(save);
	}
}
