/*
 * Draws the 27 labels in equal bands down the view and turns touches into labels. A down or move
 * into a band other than the last one reported calls letterIndexListener with that label. Any
 * other action clears chosen, so the same label can fire again.
 */
package com.bratevel.common.city.select;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 城市列表右侧的字母索引条，按下或划过某个字母时通知letterIndexListener
 */
public class MyLetterListView extends View {
	private static final String[] LETTERS = { "#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
			"M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };
	OnCitySelectedListener letterIndexListener;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int chosen = -1;

	public MyLetterListView(Context context) {
		this(context, null);
	}

	public MyLetterListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.GRAY);
		paint.setTextAlign(Paint.Align.CENTER);
		// Sized at 12 sp, so the text follows the font-size setting.
		paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float itemHeight = (float) getHeight() / LETTERS.length;
		for (int i = 0; i < LETTERS.length; i++) {
			canvas.drawText(LETTERS[i], getWidth() / 2f, itemHeight * i + itemHeight * 0.75f, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// For example, with a height of 540 and y at 100, 100/540*27 truncates to 5, which is
		// label "E". A y at or past the bottom gives 27 or more and is ignored.
		int index = (int) (event.getY() / getHeight() * LETTERS.length);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			if (index != chosen && index >= 0 && index < LETTERS.length) {
				chosen = index;
				if (letterIndexListener != null) {
					letterIndexListener.onCitySelected(LETTERS[index]);
				}
			}
			return true;
		default:
			chosen = -1;
			return true;
		}
	}
}
