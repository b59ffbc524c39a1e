package com.bratevel.common.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.bratevel.common.app.MyApplication;

/**
 * TextView drawn in the app's regular typeface (loaded by MyApplication). Before the font is
 * loaded the system font is kept.
 */
public class MyNormalTextView extends TextView {

	public MyNormalTextView(Context context) {
		super(context);
		applyTypeface();
	}

	public MyNormalTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyTypeface();
	}

	public MyNormalTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyTypeface();
	}

	private void applyTypeface() {
		Typeface typeface = MyApplication.getRegularTypeface();
		if (typeface != null) {
			setTypeface(typeface);
		}
	}
}
