/*
 * Plain ImageView using center-crop scaling, with a placeholder background tied to reader night
 * mode. As in the crop variant, the preference is read at construction and read again on each
 * draw. If it has changed, the background and scale type are set again before drawing.
 */
package com.bratevel.newtoreader.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bratevel.common.util.AppPrefs;
import com.bratevel.mobileforzhydnew.reader.R;

public class MyDefaultImageView2 extends ImageView {

	private boolean isNightMode=true;
	public MyDefaultImageView2(Context context) {
		super(context);
		setupImageView();
	}
	
	public MyDefaultImageView2(Context ctx,AttributeSet attrs){
		super(ctx, attrs);
		setupImageView();
	}
	
	private void setupImageView(){
		isNightMode=AppPrefs.isReadModel(getContext());
		setBackgroundColor(isNightMode?getResources().getColor(R.color.default_img_night_bg):getResources().getColor(R.color.default_img_day_bg));
		setScaleType(ScaleType.CENTER_CROP);
	}

	
	
	@Override
	protected void onDraw(Canvas canvas) {
		// A mismatch here means the mode changed after the last setup, and setupImageView then
		// also stores the new value.
		if(isNightMode!=AppPrefs.isReadModel(getContext())){
			setupImageView();
		}
		super.onDraw(canvas);
	}
}
