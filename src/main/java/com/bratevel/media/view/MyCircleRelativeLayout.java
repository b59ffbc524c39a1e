/*
 * RelativeLayout that paints an anti-aliased circle behind its own drawing, centred and sized to
 * its smaller side. setCircleColor resolves a colour resource into the shared paint and redraws.
 */
package com.bratevel.media.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * RelativeLayout drawn on a filled circle of a colour resource.
 */
public class MyCircleRelativeLayout extends RelativeLayout {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public MyCircleRelativeLayout(Context context) {
		super(context);
		// ViewGroups skip onDraw by default; turning that off lets the circle be painted.
		setWillNotDraw(false);
	}

	public MyCircleRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
	}

	public final void setCircleColor(int colorResId) {
		paint.setColor(getResources().getColor(colorResId));
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, paint);
		// The circle is drawn first and then super, so the layout's own drawing lands on top of
		// it.
		super.onDraw(canvas);
	}
}
