/*
 * Each constructor applies the bold typeface held by MyApplication once the superclass is set up.
 */
package com.bratevel.common.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.bratevel.common.app.MyApplication;

/**
 * TextView drawn in the app's bold typeface (loaded by MyApplication).
 */
public class MyNormalBoldTextView extends TextView {

	public MyNormalBoldTextView(Context context) {
		super(context);
		applyTypeface();
	}

	public MyNormalBoldTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyTypeface();
	}

	public MyNormalBoldTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyTypeface();
	}

	private void applyTypeface() {
		Typeface typeface = MyApplication.getBoldTypeface();
		// A null typeface keeps the system font, and nothing applies the bold one later, because
		// this runs only in the constructors.
		if (typeface != null) {
			setTypeface(typeface);
		}
	}
}
