/*
 * Draws count dots of radius 3 dp, 8 dp apart, as one row centred in the view. setCount and
 * setCurrentIndex store their value and ask for a redraw. An index outside 0 to count−1 leaves
 * every dot grey.
 */
package com.bratevel.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Row of page dots: the current one white, the others grey, centred in the view.
 */
public class MyPointView extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int count = 0;
	private int currentIndex = 0;

	public MyPointView(Context context) {
		super(context);
	}

	public MyPointView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public final void setCount(int count) {
		this.count = count;
		invalidate();
	}

	public final void setCurrentIndex(int index) {
		this.currentIndex = index;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (count <= 0) {
			return;
		}
		float density = getResources().getDisplayMetrics().density;
		float radius = 3 * density;
		float gap = 8 * density;
		// At density 2 with 3 dots, the radius is 6 and the gap 16, so the total is 3·12 + 2·16 =
		// 68 px. In a 200 px wide view the dot centres fall at (200−68)/2 + 6 = 72, then 100 and
		// 128.
		float total = count * radius * 2 + (count - 1) * gap;
		float x = (getWidth() - total) / 2 + radius;
		float y = getHeight() / 2f;
		for (int i = 0; i < count; i++) {
			paint.setColor(i == currentIndex ? Color.WHITE : Color.GRAY);
			canvas.drawCircle(x, y, radius, paint);
			x += radius * 2 + gap;
		}
	}
}
