package com.bratevel.media.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Bar of the recorded share of the longest clip (10 s), filled from the left.
 */
public class CaptureVideoProgressView extends View {
	private static final int MAX_DURATION = 10000;
	private final Paint paint = new Paint();
	private float progress = 0f;

	public CaptureVideoProgressView(Context context) {
		super(context);
		paint.setColor(Color.rgb(0xF0, 0x50, 0x50));
	}

	public CaptureVideoProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.rgb(0xF0, 0x50, 0x50));
	}

	/**
	 * progress: 0 to 1 of the longest clip.
	 */
	public final void setProgress(float progress) {
		this.progress = Math.max(0f, Math.min(1f, progress));
		postInvalidate();
	}

	/**
	 * Recorded time in ms that the bar shows.
	 */
	public final int getCurrentTime() {
		return (int) (progress * MAX_DURATION);
	}

	public final void reset() {
		setProgress(0f);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawRect(0, 0, getWidth() * progress, getHeight(), paint);
	}
}
