/*
 * A divider view colored with the night or day line color, depending on the reading-mode
 * preference. refreshTheme applies the color again after the mode changes.
 */
package com.bratevel.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.bratevel.common.log.LogUtil;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.mobileforzhydnew.reader.R;

public class MyLineView extends View {

	/**
	 * This context-only constructor skips the theme color, so lines created in code keep their
	 * default background until refreshTheme is called.
	 */
	public MyLineView(Context context) {
		super(context);
	}

	public MyLineView(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyThemeColor(context);
	}

	
	private void applyThemeColor(Context context){
		if (AppPrefs.isReadModel(context)) {
            setBackgroundColor(getResources().getColor(R.color.read_nigh_line));
        }else{
            setBackgroundColor(getResources().getColor(R.color.read_day_line));
        }
	}
	
	public final void refreshTheme(){
		applyThemeColor(getContext());
		// Logs every refresh at error level under the tag "mg".
		LogUtil.error("mg", "---->...invalidate");
	}
}
