/*
 * CultureLinearLayout subclass that keeps its context and turns on the drawing cache; it adds no
 * other behaviour.
 */
package com.bratevel.common.company.view;

import android.content.Context;
import android.util.AttributeSet;

public class PhotoWallItemView extends CultureLinearLayout {

	private Context context;
	
	public PhotoWallItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setDrawingCacheEnabled(true);
	}
	
}
