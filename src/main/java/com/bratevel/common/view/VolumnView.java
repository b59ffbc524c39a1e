/*
 * Draws a translucent dark rounded box over the whole view, a dark grey track inset by a third of
 * the height, and a white fill along the track for progress percent.
 */
package com.bratevel.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Volume bar of VolumeToast: a dark rounded box with the level filled in white.
 */
public class VolumnView extends View {
	/** 0-100, set by VolumeToast before it redraws the view */
	public float progress;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF rect = new RectF();

	public VolumnView(Context context) {
		super(context);
	}

	public VolumnView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Corner radius is a quarter of the height.
		float radius = getHeight() / 4f;
		rect.set(0, 0, getWidth(), getHeight());
		paint.setColor(0xCC000000);
		canvas.drawRoundRect(rect, radius, radius, paint);
		// Inset is a third of the height on every side; height 30 gives pad 10 and a 10 px track.
		float pad = getHeight() / 3f;
		float left = pad;
		float right = getWidth() - pad;
		rect.set(left, pad, right, getHeight() - pad);
		paint.setColor(Color.DKGRAY);
		canvas.drawRect(rect, paint);
		// E.g. width 200, pad 10 and progress 50: the track runs 10 to 190 and the white fill ends
		// at 100.
		rect.right = left + (right - left) * progress / 100f;
		paint.setColor(Color.WHITE);
		canvas.drawRect(rect, paint);
	}
}
