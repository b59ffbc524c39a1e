/*
 * Crop image view whose background colour follows the reader night-mode preference. The preference
 * is read when the view is built and read again on every draw. On a change the background is reset
 * before drawing, so switching modes needs no explicit call, and the scale type stays MATRIX.
 */
package com.bratevel.newtoreader.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.view.MyCropImageView;
import com.bratevel.mobileforzhydnew.reader.R;

public class MyDefaultImageView extends MyCropImageView {

	private boolean isNightMode=true;
	public MyDefaultImageView(Context context) {
		super(context);
		setupImageView();
	}
	
	public MyDefaultImageView(Context ctx,AttributeSet attrs){
		super(ctx, attrs);
		setupImageView();
	}
	
	private void setupImageView(){
		isNightMode=AppPrefs.isReadModel(getContext());
		setBackgroundColor(isNightMode?getResources().getColor(R.color.default_img_night_bg):getResources().getColor(R.color.default_img_day_bg));
		setScaleType(ImageView.ScaleType.MATRIX);
	}

	
	
	@Override
	protected void onDraw(Canvas canvas) {
		// The stored flag records the mode the background was last set for, so a changed
		// preference is caught on the next draw.
		if(isNightMode!=AppPrefs.isReadModel(getContext())){
			setupImageView();
		}
		super.onDraw(canvas);
	}
}
