/*
 * Culture interaction item that adds only drawing-cache enabling to the inherited
 * CultureLinearLayout theme and layout.
 */
package com.bratevel.common.company.view;

import android.content.Context;
import android.util.AttributeSet;

public class CultureHuDongItemView extends CultureLinearLayout {

	private Context context;

	public CultureHuDongItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setDrawingCacheEnabled(true);
	}

}
