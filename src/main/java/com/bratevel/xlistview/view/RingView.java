/*
 * Draws a stroked 270-degree arc centred in the view in XListViewTheme.themeColor, and spins it by
 * moving the arc's start angle each frame while loading. startLoading and stopLoading set the flag
 * and redraw. onDraw queues the next frame only while the flag holds, and detaching clears the
 * flag so the redraw chain ends.
 */
package com.bratevel.xlistview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Loading ring: a three-quarter arc in the theme colour that turns while loading.
 */
public class RingView extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF bounds = new RectF();
	private boolean loading = false;
	private float angle = 0;

	public RingView(Context context) {
		super(context);
		paint.setStyle(Paint.Style.STROKE);
	}

	public RingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStyle(Paint.Style.STROKE);
	}

	public final void startLoading() {
		loading = true;
		invalidate();
	}

	public final void stopLoading() {
		loading = false;
		invalidate();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		loading = false;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The stroke is 2dp. Taking it off the smaller side leaves half a stroke of margin on each
		// side, where half the stroke width spreads outside the arc's path, so the ring is not
		// clipped.
		float stroke = getResources().getDisplayMetrics().density * 2;
		float size = Math.min(getWidth(), getHeight()) - stroke;
		if (size <= 0) {
			return;
		}
		paint.setStrokeWidth(stroke);
		paint.setColor(XListViewTheme.themeColor);
		float left = (getWidth() - size) / 2;
		float top = (getHeight() - size) / 2;
		bounds.set(left, top, left + size, top + size);
		canvas.drawArc(bounds, angle, 270, false, paint);
		if (loading) {
			// 12 degrees every 16 ms gives one turn in 30 frames, about half a second.
			angle = (angle + 12) % 360;
			postInvalidateDelayed(16);
		}
	}
}
